/*
 * Maps this app module's layouts to their data-binding classes. A static table gives each R.layout
 * id, including alias layouts, an internal id from 1 to 58. getDataBinder looks the layout up,
 * reads the root view's tag and passes both to one of two switch methods, divided at id 50, which
 * build the binding whose expected tag matches and throw when none does. getLayoutId goes the
 * other way, turning a root tag back into a layout id by reflection on R.layout, and returns it
 * only if the table holds it. The table is filled once in the static initializer and only read
 * afterwards, and collectDependencies adds four mappers from other modules.
 */
package com.mirovel.tv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.databinding.FragmentLoginViewstubBindingImpl;
import com.mirovel.tv.databinding.FragmentSearchEventBindingImpl;
import com.mirovel.tv.databinding.ModelButtonChannelBindingImpl;
import com.mirovel.tv.databinding.ModelButtonIntervalBindingImpl;
import com.mirovel.tv.databinding.ModelButtonSectionBindingImpl;
import com.mirovel.tv.databinding.ModelCinemaEventDateBindingImpl;
import com.mirovel.tv.databinding.ModelCinemaPlaceBindingImpl;
import com.mirovel.tv.databinding.ModelCoverImageBindingImpl;
import com.mirovel.tv.databinding.ModelDatasheetArticleBindingImpl;
import com.mirovel.tv.databinding.ModelDatasheetDatesBindingImpl;
import com.mirovel.tv.databinding.ModelEventScreeningBindingImpl;
import com.mirovel.tv.databinding.ModelFontsizeSettingsBindingImpl;
import com.mirovel.tv.databinding.ModelHiddenGroupingBindingImpl;
import com.mirovel.tv.databinding.ModelHtmlBodyBindingImpl;
import com.mirovel.tv.databinding.ModelListItemArticleBindingImpl;
import com.mirovel.tv.databinding.ModelListItemBindingImpl;
import com.mirovel.tv.databinding.ModelListItemButtonBindingImpl;
import com.mirovel.tv.databinding.ModelListItemCinemaEventEcoBindingImpl;
import com.mirovel.tv.databinding.ModelListItemGoaCellHeadlineBindingImpl;
import com.mirovel.tv.databinding.ModelListItemGoaCellMiddleBindingImpl;
import com.mirovel.tv.databinding.ModelListItemGoaCellTopBindingImpl;
import com.mirovel.tv.databinding.ModelListItemGroupingBindingImpl;
import com.mirovel.tv.databinding.ModelListItemNormalBindingImpl;
import com.mirovel.tv.databinding.ModelListItemProgressBindingImpl;
import com.mirovel.tv.databinding.ModelListItemSearchEventResultBindingImpl;
import com.mirovel.tv.databinding.ModelListItemSearchResultBindingImpl;
import com.mirovel.tv.databinding.ModelListItemSectionBindingImpl;
import com.mirovel.tv.databinding.ModelListItemSettingsBindingImpl;
import com.mirovel.tv.databinding.ModelListItemSpinnerBindingImpl;
import com.mirovel.tv.databinding.ModelListItemTheaterEventBindingImpl;
import com.mirovel.tv.databinding.ModelListItemTvChannelBindingImpl;
import com.mirovel.tv.databinding.ModelListItemTvChannelSettingsBindingImpl;
import com.mirovel.tv.databinding.ModelListItemTvEventBindingImpl;
import com.mirovel.tv.databinding.ModelListItemTvEventSettingsBindingImpl;
import com.mirovel.tv.databinding.ModelListItemWLikeBindingImpl;
import com.mirovel.tv.databinding.ModelListSectionBindingImpl;
import com.mirovel.tv.databinding.ModelLoginBindingImpl;
import com.mirovel.tv.databinding.ModelMainGoaBindingImpl;
import com.mirovel.tv.databinding.ModelMovieCoverBindingImpl;
import com.mirovel.tv.databinding.ModelMovieScreeningEcoBindingImpl;
import com.mirovel.tv.databinding.ModelMultilineTextBindingImpl;
import com.mirovel.tv.databinding.ModelRatingWidgetBindingImpl;
import com.mirovel.tv.databinding.ModelSearchResultGroupingBindingImpl;
import com.mirovel.tv.databinding.ModelSectionButtonbarBindingImpl;
import com.mirovel.tv.databinding.ModelSectionItemArticleBindingImpl;
import com.mirovel.tv.databinding.ModelSectionItemCreditsBindingImpl;
import com.mirovel.tv.databinding.ModelSectionItemDirectingBindingImpl;
import com.mirovel.tv.databinding.ModelSectionItemMovieBindingImpl;
import com.mirovel.tv.databinding.ModelStartScreenChooserBindingHdpiImpl;
import com.mirovel.tv.databinding.ModelStartScreenChooserBindingImpl;
import com.mirovel.tv.databinding.ModelStartScreenChooserBindingXxhdpiImpl;
import com.mirovel.tv.databinding.ModelTheaterPlaceBindingImpl;
import com.mirovel.tv.databinding.ModelTheaterStagingEcoBindingImpl;
import com.mirovel.tv.databinding.ModelTheatreProgramSectionBindingImpl;
import com.mirovel.tv.databinding.ModelTvScreeningEcoBindingImpl;
import com.mirovel.tv.databinding.ModelUserProfileBindingImpl;
import com.mirovel.tv.databinding.WidgetSwipingProgramHeaderBindingImpl;
import com.mirovel.tv.databinding.WidgetToolLogoBindingImpl;
import com.mirovel.tv.databinding.WidgetToolSearchBindingImpl;
import com.mirovel.tv.databinding.WidgetToolTitleBindingHdpiImpl;
import com.mirovel.tv.databinding.WidgetToolTitleBindingImpl;
import com.mirovel.tv.databinding.WidgetToolTitleBindingXxhdpiImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup here goes through INTERNAL_LAYOUT_ID_LOOKUP, so a layout missing from that table
 * gives null from getDataBinder and 0 from getLayoutId, even if a binding class for it exists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are internal ids 1 to 58. The initial capacity of 89 matches
   * the number of entries put below, so adding a layout means growing this number too.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Internal ids follow the alphabetical order of the layout names and must equal the case
    // labels in internalGetViewDataBinding0 (1 to 50) and internalGetViewDataBinding1 (51 to 58).
    // Renumbering one side alone sends a layout to the wrong binding or to the trailing null. Zero
    // can't be an id, because getDataBinder reads 0 as "not found".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.fragment_login_viewstub, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.fragment_search_event, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_button_channel, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_button_interval, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_button_section, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_cinema_event_date, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_cinema_place, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_cover_image, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_datasheet_article, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_datasheet_dates, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_event_screening, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_fontsize_settings, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_hidden_grouping, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_html_body, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_article, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_button, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_cinema_event_eco, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_goa_cell_headline, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_goa_cell_middle, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_goa_cell_top, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_grouping, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_normal, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_progress, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_search_event_result, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_search_result, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_section, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_settings, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_spinner, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_theater_event, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_tv_channel, 31);
    // Id 32 is also the target of model_tv_item_set below, so both layouts get
    // ModelListItemTvChannelSettingsBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_tv_channel_settings, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_tv_event, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_tv_event_settings, 34);
    // Id 35 is shared with list_item_likeable below, which therefore also needs the tag
    // "layout/model_list_item_w_like_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_w_like, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_section, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_login, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_main_goa, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_movie_cover, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_movie_screening_eco, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_multiline_text, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_rating_widget, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_search_result_grouping, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_section_buttonbar, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_section_item_article, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_section_item_credits, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_section_item_directing, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_section_item_movie, 48);
    // Id 49 is also reached from zone_chooser_start_screen below, and the binding class it yields
    // depends on the folder named in the tag (see case 49).
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_start_screen_chooser, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_theater_place, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_theater_staging_eco, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_theatre_program_section, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_tv_screening_eco, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_user_profile, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.widget_swiping_program_header, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.widget_tool_logo, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.widget_tool_search, 57);
    // 58 is the highest internal id. getDataBinder routes 51 to 58 to internalGetViewDataBinding1,
    // so a new id above 58 also needs a case there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.widget_tool_title, 58);
    // Layouts that the view models name and that inflate one of the layouts above (aliases in
    // res/values/layouts_extra.xml): they take that layout's binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.router_login, 37);
    // An alias only adds a table key. A view inflated from zone_chooser_start_screen resolves to
    // id 49 and must still carry one of the three model_start_screen_chooser tags tested in case
    // 49, or IllegalArgumentException is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.zone_chooser_start_screen, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.list_item_likeable, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_tv_item_set, 32);
    // Several keys may share one binding id: model_profile_video_view is bound with
    // ModelButtonChannelBindingImpl, the class case 3 creates.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_profile_video_view, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.list_item_dialog_year_picker_small, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.layout_view_image_text, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.listitem_search_result, 26);
    // listitem_search_result and listitem_search_result_wide both map to 26, so both get
    // ModelListItemSearchResultBindingImpl and both need the tag
    // "layout/model_list_item_search_result_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.listitem_search_result_wide, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_list_item_event_date, 6);
    // With the line above, id 6 now has three keys, model_cinema_event_date among them, all bound
    // by ModelCinemaEventDateBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.item_cinemaevent_date, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.cell_event_date_screening_details_horizontal, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.theather_event_cell, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.theather_event_detail_cell, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.vm_article_list_item, 16);
    // model_news takes id 45, the model_section_item_article binding, and so needs that layout's
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_news, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.vm_credits_item, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_movie_section, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_directing_section, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_movie_screening_full, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_tv_screening_full, 53);
    // Id 51 lies past the first block. (51 - 1) / 50 = 1, so model_stage_event_full is handled by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_stage_event_full, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.item_onflix_detail_article, 16);
    // include_detail_article_view_full is bound with ModelDatasheetArticleBindingImpl through id
    // 9.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.include_detail_article_view_full, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_target_full, 15);
    // With model_target_full above, id 15 has three keys, model_list_item included, all giving
    // ModelListItemBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_name, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.model_simple, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.item_destination_list, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.adapter_item_section_button, 28);
    // Id 17, the model_list_item_button binding, is reused here after model_simple;
    // adapter_item_section_button above reuses id 28 the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.adapter_item_section_title, 17);
    // The text size row of UserSettingsFragment: the fontsize binding, with the view ids the
    // fragment looks up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mirovel.tv.R.layout.adapter_item_fontsize, 12);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string or
   * strings of its layout's root view and creates a new binding with the given component. Any
   * other tag throws IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  1: {
        // Calling equals on the literal works for a tag of any type. A non-String tag, or a string
        // from another layout, just fails the match and falls through to the throw.
        if ("layout/fragment_login_viewstub_0".equals(tag)) {
          return new FragmentLoginViewstubBindingImpl(component, view);
        }
        // The message includes the tag received, so a view inflated from an unexpected file or
        // folder can be spotted from the exception alone.
        throw new IllegalArgumentException("The tag for fragment_login_viewstub is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/fragment_search_event_0".equals(tag)) {
          return new FragmentSearchEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_event is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/model_button_channel_0".equals(tag)) {
          return new ModelButtonChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_button_channel is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/model_button_interval_0".equals(tag)) {
          return new ModelButtonIntervalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_button_interval is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/model_button_section_0".equals(tag)) {
          return new ModelButtonSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_button_section is invalid. Received: " + tag);
      }
      // Reached from model_cinema_event_date and from its aliases model_list_item_event_date and
      // item_cinemaevent_date. All three need this same tag.
      case  6: {
        if ("layout/model_cinema_event_date_0".equals(tag)) {
          return new ModelCinemaEventDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_cinema_event_date is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/model_cinema_place_0".equals(tag)) {
          return new ModelCinemaPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_cinema_place is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/model_cover_image_0".equals(tag)) {
          return new ModelCoverImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_cover_image is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/model_datasheet_article_0".equals(tag)) {
          return new ModelDatasheetArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_datasheet_article is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/model_datasheet_dates_0".equals(tag)) {
          return new ModelDatasheetDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_datasheet_dates is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/model_event_screening_0".equals(tag)) {
          return new ModelEventScreeningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_event_screening is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/model_fontsize_settings_0".equals(tag)) {
          return new ModelFontsizeSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_fontsize_settings is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/model_hidden_grouping_0".equals(tag)) {
          return new ModelHiddenGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_hidden_grouping is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/model_html_body_0".equals(tag)) {
          return new ModelHtmlBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_html_body is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/model_list_item_0".equals(tag)) {
          return new ModelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/model_list_item_article_0".equals(tag)) {
          return new ModelListItemArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_article is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/model_list_item_button_0".equals(tag)) {
          return new ModelListItemButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_button is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/model_list_item_cinema_event_eco_0".equals(tag)) {
          return new ModelListItemCinemaEventEcoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_cinema_event_eco is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/model_list_item_goa_cell_headline_0".equals(tag)) {
          return new ModelListItemGoaCellHeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_goa_cell_headline is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/model_list_item_goa_cell_middle_0".equals(tag)) {
          return new ModelListItemGoaCellMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_goa_cell_middle is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/model_list_item_goa_cell_top_0".equals(tag)) {
          return new ModelListItemGoaCellTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_goa_cell_top is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/model_list_item_grouping_0".equals(tag)) {
          return new ModelListItemGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_grouping is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/model_list_item_normal_0".equals(tag)) {
          return new ModelListItemNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_normal is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/model_list_item_progress_0".equals(tag)) {
          return new ModelListItemProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_progress is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/model_list_item_search_event_result_0".equals(tag)) {
          return new ModelListItemSearchEventResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_search_event_result is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/model_list_item_search_result_0".equals(tag)) {
          return new ModelListItemSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_search_result is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/model_list_item_section_0".equals(tag)) {
          return new ModelListItemSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_section is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/model_list_item_settings_0".equals(tag)) {
          return new ModelListItemSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_settings is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/model_list_item_spinner_0".equals(tag)) {
          return new ModelListItemSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_spinner is invalid. Received: " + tag);
      }
      // Reached from model_list_item_theater_event and from the aliases theather_event_cell and
      // theather_event_detail_cell, which must all carry this tag.
      case  30: {
        if ("layout/model_list_item_theater_event_0".equals(tag)) {
          return new ModelListItemTheaterEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_theater_event is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/model_list_item_tv_channel_0".equals(tag)) {
          return new ModelListItemTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_tv_channel is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/model_list_item_tv_channel_settings_0".equals(tag)) {
          return new ModelListItemTvChannelSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_tv_channel_settings is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/model_list_item_tv_event_0".equals(tag)) {
          return new ModelListItemTvEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_tv_event is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/model_list_item_tv_event_settings_0".equals(tag)) {
          return new ModelListItemTvEventSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_tv_event_settings is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/model_list_item_w_like_0".equals(tag)) {
          return new ModelListItemWLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_item_w_like is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/model_list_section_0".equals(tag)) {
          return new ModelListSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_section is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/model_login_0".equals(tag)) {
          return new ModelLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_login is invalid. Received: " + tag);
      }
      // Only the "layout-hdpi" tag is accepted for model_main_goa, so a view of this layout whose
      // tag names any other folder throws here.
      case  38: {
        if ("layout-hdpi/model_main_goa_0".equals(tag)) {
          return new ModelMainGoaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_main_goa is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/model_movie_cover_0".equals(tag)) {
          return new ModelMovieCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_movie_cover is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/model_movie_screening_eco_0".equals(tag)) {
          return new ModelMovieScreeningEcoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_movie_screening_eco is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/model_multiline_text_0".equals(tag)) {
          return new ModelMultilineTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_multiline_text is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/model_rating_widget_0".equals(tag)) {
          return new ModelRatingWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_rating_widget is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/model_search_result_grouping_0".equals(tag)) {
          return new ModelSearchResultGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_search_result_grouping is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/model_section_buttonbar_0".equals(tag)) {
          return new ModelSectionButtonbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_section_buttonbar is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/model_section_item_article_0".equals(tag)) {
          return new ModelSectionItemArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_section_item_article is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/model_section_item_credits_0".equals(tag)) {
          return new ModelSectionItemCreditsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_section_item_credits is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/model_section_item_directing_0".equals(tag)) {
          return new ModelSectionItemDirectingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_section_item_directing is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/model_section_item_movie_0".equals(tag)) {
          return new ModelSectionItemMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_section_item_movie is invalid. Received: " + tag);
      }
      // Each of the three folder variants of model_start_screen_chooser gets its own class.
      // "layout-hdpi" gives the Hdpi class, "layout-xxhdpi" the Xxhdpi class and plain "layout"
      // ModelStartScreenChooserBindingImpl. Each test compares the whole string, so their order
      // doesn't change the result.
      case  49: {
        if ("layout-hdpi/model_start_screen_chooser_0".equals(tag)) {
          return new ModelStartScreenChooserBindingHdpiImpl(component, view);
        }
        if ("layout-xxhdpi/model_start_screen_chooser_0".equals(tag)) {
          return new ModelStartScreenChooserBindingXxhdpiImpl(component, view);
        }
        if ("layout/model_start_screen_chooser_0".equals(tag)) {
          return new ModelStartScreenChooserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_start_screen_chooser is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/model_theater_place_0".equals(tag)) {
          return new ModelTheaterPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_theater_place is invalid. Received: " + tag);
      }
    }
    // getDataBinder calls this method only with ids 1 to 50, and each of those has a case that
    // returns or throws, so this null is reached only by a call with some other id.
    return null;
  }

  /**
   * Same pattern as the first switch method, for internal ids 51 to 58, which getDataBinder sends
   * here when (id - 1) / 50 equals 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  51: {
        if ("layout/model_theater_staging_eco_0".equals(tag)) {
          return new ModelTheaterStagingEcoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_theater_staging_eco is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/model_theatre_program_section_0".equals(tag)) {
          return new ModelTheatreProgramSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_theatre_program_section is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/model_tv_screening_eco_0".equals(tag)) {
          return new ModelTvScreeningEcoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_tv_screening_eco is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/model_user_profile_0".equals(tag)) {
          return new ModelUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_user_profile is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/widget_swiping_program_header_0".equals(tag)) {
          return new WidgetSwipingProgramHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_swiping_program_header is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/widget_tool_logo_0".equals(tag)) {
          return new WidgetToolLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_tool_logo is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/widget_tool_search_0".equals(tag)) {
          return new WidgetToolSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_tool_search is invalid. Received: " + tag);
      }
      // Like case 49, widget_tool_title has xxhdpi, hdpi and default variants. Testing xxhdpi
      // first changes nothing, since at most one of the three strings can equal the tag.
      case  58: {
        if ("layout-xxhdpi/widget_tool_title_0".equals(tag)) {
          return new WidgetToolTitleBindingXxhdpiImpl(component, view);
        }
        if ("layout-hdpi/widget_tool_title_0".equals(tag)) {
          return new WidgetToolTitleBindingHdpiImpl(component, view);
        }
        if ("layout/widget_tool_title_0".equals(tag)) {
          return new WidgetToolTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_tool_title is invalid. Received: " + tag);
      }
    }
    // As in the first switch method, getDataBinder never reaches this line, because ids 51 to 58
    // all have cases above.
    return null;
  }

  /**
   * Builds the binding for a single root view. The layout id becomes an internal id, the root's
   * tag is read, and the id's block chooses the switch method. A layout not in the table returns
   * null without reading the tag. A known layout with an untagged root throws RuntimeException,
   * and a tag that matches no variant throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, and every stored value is at least 1, so 0
    // here means this module doesn't handle the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the folder and file the view came from, such as "layout/model_login_0".
      // It picks the binding variant, and for an alias it must still name the target layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // Only known layouts get this check; an untagged view of an unknown layout just falls
        // through to null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids into blocks of 50. Id 1 gives 0 / 50 = 0, id 50 gives 49 / 50
      // = 0, id 51 gives 50 / 50 = 1 and id 58 gives 57 / 50 = 1. Since ids stop at 58, no third
      // block arises.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for every layout id the table doesn't hold.
    return null;
  }

  /**
   * Overload for a layout given as an array of views. It looks the layout up and reads the tag of
   * views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is always in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first view has no tag throws.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reads the static int field of R.layout named by the tag, so getInt(null) needs no instance. A
   * name with no such field raises NoSuchFieldException, which is caught as
   * ReflectiveOperationException.
   */
  @Override
  public int getLayoutId(String tag) {
    // Turns a root tag such as "layout-hdpi/widget_tool_title_0" into R.layout.widget_tool_title,
    // if that layout is one of this module's; any other tag gives 0.
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      // Cheap string checks reject malformed tags before any reflection: tags with no folder part,
      // or whose last two characters aren't "_0", give 0 at once.
      return 0;
    }
    try {
      // For "layout-hdpi/widget_tool_title_0", indexOf('/') is 11. The substring runs from 12 to
      // length - 2, which drops "_0" and leaves "widget_tool_title", the field name looked up.
      int layoutId = com.mirovel.tv.R.layout.class
          .getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field that exists but whose id is not in the table gives 0 rather than its id. An alias
      // such as "layout/router_login_0" resolves, because router_login is a key.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A missing or unreadable field ends here with 0, the same answer as a malformed tag.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all and BR.viewModel have names here, and any other id gives null. For example, an
    // id equal to BR.viewModel fails the first test and returns "viewModel".
    return localId == BR._all ? "_all" : localId == BR.viewModel ? "viewModel" : null;
  }

  /**
   * Each call creates new instances of four other modules' mappers, so layouts those modules own
   * are resolved by their own tables rather than by INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This first mapper is the one shipped with the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.ixrenex.commons.DataBinderMapperImpl());
    result.add(new com.ixrenex.widgets.DataBinderMapperImpl());
    return result;
  }
}
