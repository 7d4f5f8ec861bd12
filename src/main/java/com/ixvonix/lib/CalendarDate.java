/*
 * Formats dateParts as year-MM-DD, zero-padding month and day to two digits; fewer than three
 * parts give an empty string.
 */
package com.ixvonix.lib;

public final class CalendarDate {

  public final String toDateString() {
    if (dateParts.length < 3) {
      return "";
    }

    // For example, month 3 becomes "03" and month 12 stays "12".
    String month = dateParts[1] >= 10 ? String.valueOf(dateParts[1]) : "0" + dateParts[1];
    String day = dateParts[2] >= 10 ? String.valueOf(dateParts[2]) : "0" + dateParts[2];

    return dateParts[0] + "-" + month + "-" + day;
  }

  public int extra;
  public int[] dateParts;
}
