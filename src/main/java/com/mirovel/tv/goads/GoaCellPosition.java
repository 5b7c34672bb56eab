/*
 * Maps a list, and for some lists a place string, to the row positions of a top-zone ad cell and a
 * middle-zone ad cell, with -1 meaning that zone gets no cell. createByListAndPlace gives one
 * position pair per list. getForExpandableGroup gives one pair for a group's parent row and one
 * for its child rows, chosen by the group's index. zoneIdForPos then turns a row position back
 * into the zone id to load there, or an empty string.
 */
package com.mirovel.tv.goads;

import com.mirovel.tv.lists.ListType;

public class GoaCellPosition {

  public int topZonePos = -1, middleZonePos = -1;
  public GoaCellPosition(int topPos, int middlePos, boolean somethingExtra){
    topZonePos = topPos;
    middleZonePos = middlePos;
  }


  // listId values are list type resource ids
  public static  GoaCellPosition createByListAndPlace(int listId, String place){
    // List ids not named below get (-1, -1), meaning no cells; the cases that break out of the
    // switch instead reach the (0, 10) pair at the end.
    switch (listId) {
      case 2131820821:

        break;
      case 2131820825:
      case 2131820829:
        return new GoaCellPosition(0, 2, false);
      case 2131820827:
        return new GoaCellPosition(5, 5, false);

      // A place other than "2" or "3" breaks out and gets (0, 10), not (-1, -1); a null place
      // throws NullPointerException from the string switch.
      case 2131820828:
        switch (place){
          case "2":
            return new GoaCellPosition(5, 7, false);
          case "3":
            return new GoaCellPosition(5, 5, false);
        }
        break;
      case 2131820822:
        return new GoaCellPosition(5, 7, false);
      case 2131820830:
        return new GoaCellPosition(3, -1, false);
      case 2131820832:
        return new GoaCellPosition(-1, 7, false);

      default:
        return new GoaCellPosition(-1,-1, false);
    }
    return new GoaCellPosition(0, 10, false);
  }

  public static GoaCellPosition[] getForExpandableGroup(int pos, ListType listType, String place){
    int PARENT_POSITION = 0, CHILD_POSITION = 1;
    GoaCellPosition[] result = new GoaCellPosition[]{
        new GoaCellPosition(-1,-1, false),
        new GoaCellPosition(-1,-1, false)
    };

    // Only groups after the first put a top cell in the parent row. For the list types below, the
    // first group's child row takes the top cell instead: pos 0 gives parent top -1 and child top
    // 0, while pos 3 gives parent top 0 and child top -1.
    result[PARENT_POSITION].topZonePos = pos > 0 ? 0 : -1;

    switch (listType.id){
      case 2131820822:
        result[CHILD_POSITION].topZonePos = pos > 0 ? -1 : 0;
        result[CHILD_POSITION].middleZonePos = 4;
        break;
      case 2131820827:
        result[CHILD_POSITION].topZonePos = pos > 0 ? -1 : 0;
        result[CHILD_POSITION].middleZonePos = 4;
        break;
      case 2131820831:
      case 2131820832:
        result[CHILD_POSITION].topZonePos = pos > 0 ? -1 : 0;
        result[CHILD_POSITION].middleZonePos = 7;
        break;
      case 2131820828:
        // With place "3", the first group's child top cell sits at row 4, the same row as its
        // middle cell. Any other place leaves the child with no cells.
        switch (place){
          case "2":
            result[CHILD_POSITION].topZonePos = pos > 0 ? -1 : 0;
            result[CHILD_POSITION].middleZonePos = 4;
            break;
          case "3":
            result[CHILD_POSITION].topZonePos = pos > 0 ? -1 : 4;
            result[CHILD_POSITION].middleZonePos = 4;
            break;
        }
        break;

    }
    return result;
  }


  /**
   * Negative positions never match, so an unset -1 zone cannot be reported. When both zones share
   * a position the top zone wins, e.g. (5, 5) reports only the top id. The ids are the top and
   * middle zones of GoaLoader's master page, so a cell's key matches the size its zone reports.
   */
  public String zoneIdForPos(int zonePosition){
    if(zonePosition < 0)
      return "";
    String result = "";
    if(zonePosition == topZonePos)
      result = "adoceanindexhushqfcjqsgm";
    else if(zonePosition == middleZonePos)
      result = "adoceanindexhuvgjpolgolr";
    return result;
  }

  @Override
  public String toString() {
    return "GoaCellPosition{" +
        "topZonePos=" + topZonePos +
        ", topZoneId=" + zoneIdForPos(topZonePos) +
        ", middleZonePos=" + middleZonePos +
        ", middleZoneId=" + zoneIdForPos(middleZonePos) +
        '}';
  }
}
