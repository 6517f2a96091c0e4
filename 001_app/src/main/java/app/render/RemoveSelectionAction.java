package app.render;

import V.m.hierarchy.EdgeIndex;

import java.awt.event.ActionEvent;

/**
 * Action that removes the currently selected nodes.
 * <P>
 * This object uses a {@link ActionContext}
 * as context during the execution of an action.
 */
public class RemoveSelectionAction extends GraphAction
{
  /**
   * Instantiates a new <code>RemoveSelectionAction</code> instance.
   */
  public RemoveSelectionAction()
  {
    this(null);
  }
  /**
   * Instantiates a new <code>RemoveSelectionAction</code>
   * instance using the specified context.
   * @param context the context to be used while executing this action.
   */
  public RemoveSelectionAction(final ActionContext context) {
    super(Commands.REMOVE_SELECTION.toString(),context);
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
      removeSelected(n);
      // Views refresh once after removal, outside the update block.
      n.getGraph().updateViews();
    }
  }

  /**
   * Removes the selected nodes.
   * @param context the context to be used while executing this action.
   */
  public void removeSelected(final ActionContext context)
  {
    boolean shuttingDown = NodeShape.DEBUG;
    final Disposable graph = context.getGraph();
    final EdgeIndex hierarchy = getIndex(graph);
    // Without a hierarchy index nothing is removed.
    if (hierarchy != null)
    {
      final V.base.NodeList selectedNodes = new V.base.NodeList();
      // Candidates are collected first, so graph.nodes() is not iterated while nodes are being
      // removed.
      for (app.graph.NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
      {
        app.graph.Node node = nc.node();
        if(shuttingDown) return;
        if (isRemovable(graph, node))
        {
          selectedNodes.add(node);
        }
      }

      final V.base.NodeList selection = new V.base.NodeList(graph.selectedNodes());

      // An empty candidate list skips the update and creates no edit.
      if (!selectedNodes.isEmpty())
      {
        graph.beginUpdate();
        try
        {
          // The edit is created while the nodes are still in the graph, and finishRemoval runs
          // only after removeNodes.
          final V.base.RemovalEdit edit = createRemovalEdit(selectedNodes, graph);
          hierarchy.removeNodes(selectedNodes);
          finishRemoval(edit, graph);
        }
        finally
        {
          // endUpdate runs even if removal throws.
          graph.endUpdate();
        }
      }

      for (app.graph.NodeCursor nc = selection.nodes(); nc.ok(); nc.next())
      {
        final app.graph.Node node = nc.node();
        if (isRestoreSelection())
        {
          graph.setSelected(node, true);
        }
      }
    }
  }

  /**
   * Determines if the specified node can be removed from the graph.
   * This default implementation just checks if the node is selected.
   * @param graph the interface to query.
   * @param node the node to query
   * @return <code>true</code> if the specified node can be removed from the graph;
   *  <code>false</code>, otherwise.
   */
  protected boolean isRemovable(final Disposable graph, final app.graph.Node node)
  {
    return graph.isSelected(node);
  }

  /**
   * Creates the edit object used while removing the specified nodes.
   * This default implementation just returns a new edit.
   * @param nodes the nodes that will be removed.
   * @param graph the interface to query.
   * @return the edit instance to use during removal
   */
  protected V.base.RemovalEdit createRemovalEdit(final V.base.NodeList nodes,
                                          final Disposable graph)
  {
    return new  V.base.RemovalEdit() ;
  }

  /**
   * Finishes the removal edit.
   * This default implementation does nothing.
   * @param edit the edit instance for the removal operation.
   * @param graph the interface to query.
   */
  protected void finishRemoval(final V.base.RemovalEdit edit, final Disposable graph)
  {
  }
}
