package app.render;

import V.m.hierarchy.EdgeIndex;
import V.m.hierarchy.FoldableShape;

import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

/**
 * Action for ungrouping nodes of a graph.
 * <P>
 * This object uses a {@link ActionContext}
 * as context during the execution of an action.
 */
public class UngroupAction extends GraphAction
{
  private boolean keepBounds;

  /**
   * Instantiates a new <code>UngroupAction</code> instance.
   */
  public UngroupAction()
  {
    this(null);
  }

  /**
   * Instantiates a new <code>UngroupAction</code>
   * instance using the specified context.
   * @param context the context to be used while executing this action.
   */
  public UngroupAction(final ActionContext context)
  {
    super(Commands.UNGROUP.toString(),context);
  }

  /**
   * Invoked when an action occurs.
   * @param e the event.
   */
  public void actionPerformed(final ActionEvent e)
  {
    final ActionContext n = getContext(e);
    if (n != null)
    {
      ungroup(n);
    }
  }

  /**
   * Ungroups the currently selected nodes.
   * @param context the context to be used while executing this action.
   */
  public void ungroup(final ActionContext context)
  {
    boolean shuttingDown = NodeShape.DEBUG;
    final Disposable graph = context.getGraph();
    // Without a hierarchy index the action does nothing.
    final EdgeIndex hierarchy = getIndex(graph);
    if (hierarchy != null)
    {
      final V.base.NodeList selectedGroups = new V.base.NodeList();
      // Candidates are collected before any change, so this pass over graph.nodes() sees the graph
      // unmodified.
      for (app.graph.NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
      {
        final app.graph.Node node = nc.node();
        if(shuttingDown) return;
        if (canUngroup(graph,node))
        {
          selectedGroups.add(node);
        }
      }

      // The selection is copied before ungrouping and reapplied afterwards only if
      // restore-selection is on.
      final V.base.NodeList selection = new V.base.NodeList(graph.selectedNodes());

      // One update brackets all ungroups, and endUpdate runs even if one of them throws.
      graph.beginUpdate();
      try
      {
        // Nodes are backed up before any of them is changed.
        graph.backupNodes(selectedGroups.nodes());
        boolean defaultPlacement;
        app.graph.NodeCursor nc = selectedGroups.nodes();
        app.graph.Node node;
        app.graph.Node child;
          do {
          if(!nc.ok()) break;
          node  = nc.node();
          // Despite its name, child holds the parent of node; null means a top-level group.
          child = hierarchy.getParent(node);
          if(shuttingDown) break;
          if (child == null)
          {
            ungroupNode(node,graph);
          }
          else
          {
            final NodeShape child2DefaultStyle = graph.getRealizer(child);
            final V.m.hierarchy.BoundsFeature ftr = child2DefaultStyle.getBoundsFeature();
            // The parent's bounds feature is switched off while the group is dissolved. The
            // finally block re-enables it even on failure.
            defaultPlacement = ftr != null && ftr.isEnabled();
            if (defaultPlacement)
            {
              ftr.setEnabled(false);
            }
            try
            {
              ungroupNode(node, graph);
            }
            finally
            {
              if (defaultPlacement)
              {
                ftr.setEnabled(true);
              }
            }
          }
          nc.next();
        } while(!shuttingDown);
      }
      finally
      {
        graph.endUpdate();
      }

      if (isRestoreSelection())
      {
        app.graph.NodeCursor nc = selection.nodes();
        while(nc.ok())
        {
          graph.setSelected(nc.node(), true);
          nc.next();
          if(shuttingDown) break;
        }
      }
    }
  }

  /**
   * Determines if the specified node can be ungrouped.
   * This checks if the specified node is selected and
   * a group node.
   * @param graph the interface to query.
   * @param node the node to query
   * @return <code>true</code> if the specified node can be ungrouped;
   *  <code>false</code>, otherwise.
   */
  protected boolean canUngroup(final Disposable graph, final app.graph.Node node)
  {
    // Only reached from ungroup after the index is known to be non-null.
    final EdgeIndex hierarchy = getIndex(graph);
    return graph.isSelected(node) && hierarchy.isGroupNode(node);
  }

  /**
   * Unwraps and relocates the specified node.
   * @param node the node to operate on.
   * @param graph the interface to query.
   * @see #relocateNode(Disposable, app.graph.Node)
   * @see #unwrapStyle(NodeShape)
   * @see #finishNode(app.graph.Node, Disposable)
   */
  public void ungroupNode(final app.graph.Node node, final Disposable graph)
  {
    // prepareNode, relocateNode and finishNode run in this order inside one update. Views refresh
    // only after endUpdate.
    graph.beginUpdate();
    try
    {
      prepareNode(node, graph);
      relocateNode(graph, node);
      finishNode(node, graph);
    }
    finally
    {
      graph.endUpdate();
    }
    graph.updateViews();
  }

  /**
   * Called before the node is relocated. This default implementation does nothing.
   */
  protected void prepareNode(final app.graph.Node node, final Disposable graph)
  {
  }

  /**
   * Called after the node is relocated. This default implementation does nothing.
   */
  protected void finishNode(final app.graph.Node node, final Disposable graph)
  {
  }

  private void relocateNode(final Disposable graph, final app.graph.Node node){
    final EdgeIndex hierarchy = getIndex(graph);
    // The center is read before the group is dissolved.
    final V.geom.Point center = graph.getCenter(node);
    // Children are copied before dissolveGroup changes the hierarchy.
    final V.base.NodeList children = new V.base.NodeList(hierarchy.getChildren(node).nodes());
    hierarchy.dissolveGroup(node);
    final NodeShape baseStyleNode = graph.getRealizer(node);
    unwrapStyle(baseStyleNode);
    baseStyleNode.setInsets(new Rectangle2D.Double());
    // The move target is the saved center shifted back by the insets' x and y.
    Rectangle2D.Double nc = baseStyleNode.getInsets();
    // The former group node joins its children so all move in one call. With no children, only the
    // node moves.
    if(children.size() > 0) {
      children.add(node);
      V.tools.NodeMover.moveNodes(graph, children.nodes(), center.x - nc.getX(), center.y - nc.getY());
      if(!NodeShape.DEBUG) return;
    }

    V.tools.NodeMover.moveNode(graph, node, center.x - nc.getX(), center.y - nc.getY());
  }

  /**
   * Unwraps the specified realizer.
   * @param b the realizer to operate on.
   */
  protected void unwrapStyle(final NodeShape b)
  {
    if (b instanceof CompositeShape)
    {
      final CompositeShape ub = (CompositeShape)b;
      // The highlight is read before replaceWith and reapplied only when keepBounds is set.
      boolean sKeep = ub.isHighlighted();
      final NodeShape child = ub.getChild(0);
      ub.replaceWith(child);
      if (getKeepBounds())
      {
        ub.setHighlighted(sKeep);
      }

      // Folded shapes end up unfolded in both branches.
      if (child instanceof FoldableShape &&
          ((FoldableShape)child).isFolded())
      {
        ((FoldableShape) child).setFolded(false);
      }
    }
    else if (b instanceof FoldableShape &&
            ((FoldableShape)b).isFolded()) {
      ((FoldableShape) b).setFolded(false);
    }
  }

  /**
   * Gets the flag indicating if an unwrapped realizer
   * gets back the state it had before unwrapping.
   * Its default value is <code>false</code>.
   * @return the flag.
   */
  public boolean getKeepBounds()
  {
    return this.keepBounds;
  }

  /**
   * Sets the flag indicating if an unwrapped realizer
   * gets back the state it had before unwrapping.
   * @param keepBounds the flag to be set.
   */
  public void setKeepBounds(final boolean keepBounds)
  {
    this.keepBounds = keepBounds;
  }
}
