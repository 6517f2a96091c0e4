package layout.labeling.cache;

/** Settings for distributing grouped paths, handed to EntryGroup and on to its sub-groups; the bundling there reads none. */
public class DistributionSettings {
}
