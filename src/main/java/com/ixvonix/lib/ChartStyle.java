/*
 * Holds mutable chart drawing settings with their starting values, read field by field when
 * drawing.
 */
package com.ixvonix.lib;

import android.graphics.Color;

public final class ChartStyle {

  public boolean showGrid = true;
  public boolean showLabels = true;
  public int textColor = Color.BLACK;
  public int axisColor = Color.parseColor("#999999");
  public int highlightColor = Color.parseColor("#EC9729");
  public int alertColor = Color.RED;
  public int textSize = 12;
  public int padding = 8;
  public int offset = 0;
  /**
   * Field initializers run in order, so this copies textColor's value (black) once; setting
   * textColor later does not change titleColor.
   */
  public int titleColor = textColor;
  public int[] dataX;
  public int[] dataY;

}
