/*
 * Public subclass of PortAdapterBase that adds no members of its own.
 */
package app.render;

public class NodePortAdapter extends PortAdapterBase{
}
