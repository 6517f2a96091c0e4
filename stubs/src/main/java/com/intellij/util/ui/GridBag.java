// Stand-in for the host IDE platform: grid-bag constraints with defaults and a cursor over the grid.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;
  private double defaultWeightY;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);
  private int defaultPaddingX;
  private final Map<Integer, Double> columnWeightX = new HashMap<>();

  public GridBag() {
    gridx = gridy = -1;
  }

  public GridBag setDefaultAnchor(int anchor) { defaultAnchor = anchor; return this; }

  public GridBag setDefaultFill(int fill) { defaultFill = fill; return this; }

  public GridBag setDefaultWeightX(double weight) { defaultWeightX = weight; return this; }

  public GridBag setDefaultWeightX(int column, double weight) { columnWeightX.put(column, weight); return this; }

  public GridBag setDefaultWeightY(double weight) { defaultWeightY = weight; return this; }

  public GridBag setDefaultInsets(Insets insets) { defaultInsets = insets; return this; }

  public GridBag setDefaultInsets(int top, int left, int bottom, int right) { return setDefaultInsets(JBUI.insets(top, left, bottom, right)); }

  public GridBag setDefaultPaddingX(int padding) { defaultPaddingX = padding; return this; }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return reset();
  }

  public GridBag next() {
    gridx++;
    if (gridy < 0) gridy = 0;
    return reset();
  }

  private GridBag reset() {
    gridwidth = gridheight = 1;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
    weighty = defaultWeightY;
    insets = (Insets) defaultInsets.clone();
    ipadx = defaultPaddingX;
    ipady = 0;
    return this;
  }

  public GridBag insets(int top, int left, int bottom, int right) { insets = JBUI.insets(top, left, bottom, right); return this; }

  public GridBag insets(Insets insets) { this.insets = (Insets) insets.clone(); return this; }

  public GridBag insetTop(int top) { insets.top = JBUI.scale(top); return this; }

  public GridBag insetBottom(int bottom) { insets.bottom = JBUI.scale(bottom); return this; }



  public GridBag coverLine() { gridwidth = REMAINDER; return this; }

  public GridBag coverLine(int cells) { gridwidth = cells; return this; }





  public GridBag fillCellNone() { fill = NONE; return this; }

  public GridBag weightx(double weight) { weightx = weight; return this; }

  public GridBag weighty(double weight) { weighty = weight; return this; }

  public GridBag anchor(int anchor) { this.anchor = anchor; return this; }
}
