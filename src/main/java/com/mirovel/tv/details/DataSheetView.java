/*
 * Exposes a data sheet's type and id and the item models for its app bar.
 */
package com.mirovel.tv.details;

import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

public interface DataSheetView {
  String getDataSheetType();
  String getDataSheetId();
  List<? extends ItemViewModel> getAppbarViewModels();
}
