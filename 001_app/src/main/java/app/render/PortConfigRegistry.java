/*
 * Holds named port configurations, each built from a map keyed by seven capability classes.
 * addConfiguration pulls out and casts the seven values into a PortConfig stored by name,
 * applyConfiguration attaches a stored one to a port, and getConfiguration reads one capability
 * back by name and class key. The key classes are loaded on first use and cached in static fields
 * of NodePort, which the add and lookup paths share.
 */
package app.render;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PortConfigRegistry
{
    /**
     * Maps each configuration name to its PortConfig; adding a name again replaces the earlier
     * entry.
     */
    final Map configs;
    /**
     * Read-only live view of the map's keys, so it reflects later adds and removes without being
     * rebuilt.
     */
    final Set configNames;
    /**
     * Not stored in configs, so it is absent from configNames and cannot be reached through
     * applyConfiguration or getConfiguration.
     */
    final PortConfig defaultConfig;

    private PortConfigRegistry()
    {
        configs = new HashMap();
        configNames = Collections.unmodifiableSet(configs.keySet());
        defaultConfig = new PortConfig("DEFAULT");
    }

    public Map newConfigMap()
    {
        return new HashMap();
    }

    public void addConfiguration(String configName, Map config)
    {
        PortConfig pcfg;
        Class configKey;
        // A missing key leaves the matching field null, and a value of the wrong type makes its
        // cast throw ClassCastException before the config is stored.
        pcfg = new PortConfig(configName);
        configKey = NodePort.cContains == null ? (NodePort.cContains = NodePort.loadClass("V.m.m0")) : NodePort.cContains;
        pcfg.containsPort = (m0)config.get(configKey);
        configKey = NodePort.cIntersects == null ? (NodePort.cIntersects = NodePort.loadClass("V.m.P4")) : NodePort.cIntersects;
        pcfg.intersectsPort = (P4)config.get(configKey);
        configKey = NodePort.cPaint == null ? (NodePort.cPaint = NodePort.loadClass("V.m.m8")) : NodePort.cPaint;
        pcfg.paintPort = (m8)config.get(configKey);
        configKey = NodePort.cLayout == null ? (NodePort.cLayout = NodePort.loadClass("V.m.HD")) : NodePort.cLayout;
        pcfg.layout = (HD)config.get(configKey);
        configKey = NodePort.cTheme == null ? (NodePort.cTheme = NodePort.loadClass("V.m.Bq")) : NodePort.cTheme;
        pcfg.theme = (Bq)config.get(configKey);
        configKey = NodePort.cRealizer == null ? (NodePort.cRealizer = NodePort.loadClass("V.m.mv")) : NodePort.cRealizer;
        pcfg.realizer = (mv)config.get(configKey);
        configKey = NodePort.cVisibility == null ? (NodePort.cVisibility = NodePort.loadClass("V.m.hF")) : NodePort.cVisibility;
        pcfg.visibility = (hF)config.get(configKey);
        configs.put(configName, pcfg);
    }

    public void removeConfiguration(String configName)
    {
        configs.remove(configName);
    }

    public Set getConfigurationNames()
    {
        return configNames;
    }

    public void applyConfiguration(NodePort port, String configName)
    {
        PortConfig pcfg;
        pcfg = (PortConfig)configs.get(configName);
        if(pcfg == null)
        {
            // Unknown names throw here, whereas getConfiguration returns null for them.
            throw new IllegalArgumentException((new StringBuffer()).append("NodePort configuration does not exist: \"").append(configName).append("\"").toString());
        }
        // Assigns only when the port holds a different configuration object; applying the same one
        // again leaves the field untouched.
        if(port.config != pcfg)
        {
            port.config = pcfg;
        }
    }

    public Object getConfiguration(String configName, Class configKey)
    {
        PortConfig pcfg;
        pcfg = (PortConfig)configs.get(configName);
        if(pcfg == null)
            return null;
        // Keys are compared by identity with the cached Class objects, so an unmatched key, even a
        // subtype of one of them, returns null.
        if(configKey == (NodePort.cContains == null ? (NodePort.cContains = NodePort.loadClass("V.m.m0")) : NodePort.cContains))
            return pcfg.containsPort;
        if(configKey == (NodePort.cIntersects == null ? (NodePort.cIntersects = NodePort.loadClass("V.m.P4")) : NodePort.cIntersects))
            return pcfg.intersectsPort;
        if(configKey == (NodePort.cPaint == null ? (NodePort.cPaint = NodePort.loadClass("V.m.m8")) : NodePort.cPaint))
            return pcfg.paintPort;
        if(configKey == (NodePort.cLayout == null ? (NodePort.cLayout = NodePort.loadClass("V.m.HD")) : NodePort.cLayout))
            return pcfg.layout;
        if(configKey == (NodePort.cTheme == null ? (NodePort.cTheme = NodePort.loadClass("V.m.Bq")) : NodePort.cTheme))
            return pcfg.theme;
        if(configKey == (NodePort.cRealizer == null ? (NodePort.cRealizer = NodePort.loadClass("V.m.mv")) : NodePort.cRealizer))
            return pcfg.realizer;
        if(configKey == (NodePort.cVisibility == null ? (NodePort.cVisibility = NodePort.loadClass("V.m.hF")) : NodePort.cVisibility))
            return pcfg.visibility;
        else
            return null;
    }

    PortConfig getDefaultConfiguration()
    {
        return defaultConfig;
    }

    /**
     * Package-level entry point that ignores its argument and delegates to the private
     * constructor.
     */
    PortConfigRegistry(PortConfigRegistryAccess x0)
    {
        this();
    }
}
