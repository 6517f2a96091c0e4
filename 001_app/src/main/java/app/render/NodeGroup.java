/*
 * Collects nodes under a fixed size, and orders groups by that size through Comparisons.compare,
 * so sorting a list of groups ranks them by size.
 */
package app.render;

import java.util.ArrayList;

final class NodeGroup implements Comparable {
    final ArrayList nodes;
    final double size;

    NodeGroup(double size){
        this.nodes = new ArrayList();
        this.size = size;
    }

    public int compareTo(Object o) {
        NodeGroup g = (NodeGroup)o;
        return V.util.Comparisons.compare(size, g.size);
    }

    public String toString() {
        return "Entry{" +
                "nodes=" + nodes +
                ", size=" + size +
                '}';
    }
}
