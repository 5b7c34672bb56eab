/*
 * Drives the app under Robolectric from a fresh launch into a guest session and then exercises the
 * app bar quick search, the event search form with its results list, and the validation rules of
 * the search form's fields. Every UI test starts from startAsGuest, and openEventSearch builds on
 * it by opening the drawer's Search entry. Interaction goes through small helpers: tap climbs to
 * the nearest clickable ancestor, while choose and pick drive dialogs found through ShadowDialog.
 * AppHost's idle calls let queued work and network replies settle before any shown text is read.
 */
package com.mirovel.tv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.widgets.forms.CompoundButtonFieldWidget;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.mirovel.tv.AppHost;
import com.mirovel.tv.BR;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.details.datasheet.MovieDataSheetFragment;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.users.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quick search from the app bar and the event search, from the app's start with
 * a guest session against the server replacement, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
public class SearchJobsTest {

  /**
   * Runs once before any test of the class, so every launch in these tests talks to the same
   * running server.
   */
  @BeforeClass
  public static void server() throws Exception {
    AppHost.startServer();
  }

  @Test
  public void quickSearchFromTheAppBarShowsResultsByKindAndOpensADatasheet() {
    MainActivity main = startAsGuest();
    tap(AppHost.viewWithText(main.getWindow().getDecorView(), "Cinemas"));
    // The app bar search view only exists once the chosen start screen has loaded, so the test
    // polls for it for up to 15 seconds instead of looking it up at once.
    assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.appbar_search_view) != null, 15000));
    // Clears whatever text the search field already holds, so the term typed next is the whole
    // query.
    tap(main.findViewById(R.id.search_clear_btn));
    AppHost.idleFor(300);
    submit(main, "harbour");
    // Results arrive asynchronously; the poll waits for the article title, up to 30 seconds,
    // before any layout checks are made.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("The Long Harbour opens this week"), 30000));
    String shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Results for \"harbour\""));
    // A heading's index must be below its item's index, so the film is listed under Films and the
    // article under Articles. The trailing newline matches the film's own line rather than the
    // article title, which starts with the same words.
    assertTrue(shown, shown.indexOf("Films") < shown.indexOf("The Long Harbour\n"));
    assertTrue(shown, shown.indexOf("Articles") < shown.indexOf("The Long Harbour opens this week"));

    // An empty term on the results screen shows the message and keeps the results.
    submit(main, "");
    AppHost.idleFor(300);
    shown = AppHost.shownText(main);
    assertTrue(shown, shown.contains("Type something to search for."));
    assertTrue(shown, shown.contains("Results for \"harbour\""));

    // viewWithText finds the film row's text, and tap then climbs to the row's clickable
    // container.
    tap(AppHost.viewWithText(main.getWindow().getDecorView(), "The Long Harbour"));
    // top reads the last fragment in the manager, so this waits until the datasheet has been
    // pushed over the results.
    assertTrue(AppHost.idleUntil(() -> top(main) instanceof MovieDataSheetFragment, 15000));
  }

  @Test
  public void eventSearchShowsTodaysShowingsByTimeAndOpensTheFilm() {
    MainActivity main = openEventSearch();
    ((EditFieldWidget) main.findViewById(R.id.fld_search_term)).getEditText().setText("harbour");
    // Submits the form with its defaults left untouched, so only the typed term differs from a
    // plain search.
    tap(main.findViewById(R.id.btn_ok));
    // Cinemas in Budapest today (the form's defaults): the showings grouped by their time.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("The Long Harbour"), 30000));
    String shown = AppHost.shownText(main);
    // The shown text is newline-joined, so this one check proves the order: the time heading, then
    // the title, then the cinema.
    assertTrue(shown, shown.contains("15:00\nThe Long Harbour\nWestend Multiplex"));
    // A showing that does not match the term must be filtered out of the results.
    assertFalse(shown, shown.contains("Paper Kites"));

    tap(AppHost.viewWithText(main.getWindow().getDecorView(), "The Long Harbour"));
    assertTrue(AppHost.idleUntil(() -> top(main) instanceof MovieDataSheetFragment, 15000));
  }

  @Test
  public void eventSearchLoadsTheNextPageOnScroll() {
    MainActivity main = openEventSearch();
    // Switching the what field to TV changes which other fields the form shows.
    choose(main, R.id.fld_search_what, "TV");
    // TV hides where and favourites only.
    assertFalse(main.findViewById(R.id.fld_search_where).isShown());
    tap(main.findViewById(R.id.btn_ok));
    // Today's TV, four programmes a page: page 1 starts at midnight, page 2 with Good Morning.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Night News"), 30000));
    RecyclerView list = main.findViewById(R.id.list_view);
    // Each poll scrolls to the last loaded row, which is what makes the list ask for the next
    // page. It then checks for the first programme of page two and returns true once that page has
    // been appended.
    assertTrue(AppHost.idleUntil(() -> {
      list.scrollToPosition(list.getAdapter().getItemCount() - 1);
      return AppHost.listShows(list, "Good Morning");
    }, 30000));
  }

  @Test
  public void eventSearchFormBindsTheCityToTheWhereField() {
    MainActivity main = openEventSearch();
    SpinnerChoiceWidget where = main.findViewById(R.id.fld_search_where);
    // The binding attached to the where field lets the test set a view model directly, without
    // going through the form's own flow.
    ViewDataBinding binding = DataBindingUtil.findBinding(where);
    binding.setVariable(BR.viewModel, new EventSearchViewModel_().searchWhen("Today").searchWhere("Debrecen"));
    // Runs the pending bindings synchronously, so getValue reflects the new model without idling
    // the looper.
    binding.executePendingBindings();
    assertEquals("Debrecen", where.getValue());
  }

  @Test
  public void eventSearchDateRangePickersClampEachOther() {
    MainActivity main = openEventSearch();
    // Only the Date range choice shows the from and until pickers, so it must be chosen before
    // they can be found.
    choose(main, R.id.fld_search_when, "Date range");
    CompoundButtonFieldWidget from = main.findViewById(R.id.fld_search_from);
    CompoundButtonFieldWidget until = main.findViewById(R.id.fld_search_until);
    assertTrue(from.isShown() && until.isShown());
    LocalDate today = LocalDate.now();

    // Until first: from (not yet chosen) is now, which is before it.
    DatePickerDialog picker = pick(until);
    assertTrue(picker.getDatePicker().getMinDate() <= System.currentTimeMillis());
    set(picker, today.plusDays(2));
    // Picking until alone also fills from with today. With until set to today plus two, the two
    // values read back joined by a bar, each in day format.
    assertEquals(day(today) + "|" + day(today.plusDays(2)), from.getValue() + "|" + until.getValue());

    // A from after until pushes until along.
    set(pick(from), today.plusDays(5));
    // Setting from to today plus five, which is after until at today plus two, moves until to
    // today plus five as well.
    assertEquals(day(today.plusDays(5)) + "|" + day(today.plusDays(5)), from.getValue() + "|" + until.getValue());

    // Until can then not be picked before from.
    assertEquals(today.plusDays(5).toDateTimeAtStartOfDay().getMillis(), pick(until).getDatePicker().getMinDate());
  }

  @Test
  public void aMissingWhatWhenOrWhereChoiceIsRequired() {
    // Each of the three choice fields must follow the same rule.
    for (InputField field : new InputField[]{InputField.searchWhat(), InputField.searchWhen(), InputField.searchWhere()}) {
      // Both null and the empty string count as no selection; any non-empty value, here a city
      // name, passes with a null reason.
      assertEquals(field.name, Integer.valueOf(R.string.validationSelectionRequiredErr), reason(field, null));
      assertEquals(field.name, Integer.valueOf(R.string.validationSelectionRequiredErr), reason(field, ""));
      assertEquals(field.name, null, reason(field, "Budapest"));
    }
    // The term and the dates are free.
    assertEquals(null, reason(InputField.searchTerm(), ""));
    assertEquals(null, reason(InputField.searchFrom(), ""));
  }

  // ----- helpers ------------------------------------------------------------------------------

  private static Integer reason(InputField field, String value) {
    // Collects what validateInput reports through its callback. The first report is used and must
    // arrive before the call returns, or get(0) throws. A present Optional carries a bundle whose
    // value entry is the message's string resource id; an absent one means the input passed.
    List<Optional<BundleWrapper>> result = new ArrayList<>();
    field.validateInput(value, (f, why) -> result.add(why));
    return result.get(0).isPresent() ? result.get(0).get().getAs("value", Integer.class) : null;
  }

  /**
   * The app from its start with a guest session: the guest branch of the sign-in screen (what its
   * "Continue without signing in" link is for), which leads to the start screen chooser.
   */
  static MainActivity startAsGuest() {
    MainActivity main = AppHost.launch();
    // Keeps the last LoginFragment found. If none is attached, login stays null and the call below
    // fails the test.
    LoginFragment login = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof LoginFragment) login = (LoginFragment) f;
    }
    // onActionClick is handed a bare View that carries only the guest action's id, so the real
    // link does not have to be found in the layout.
    View guest = new View(main);
    guest.setId(R.id.action_no_login);
    login.onActionClick(guest);
    // The poll's result is ignored, so a chooser that never appears does not fail here; it fails
    // in the caller's later checks.
    AppHost.idleUntil(() -> AppHost.shownText(main).contains("Choose start screen"), 15000);
    return main;
  }

  /** A guest opens the event search from the drawer. */
  static MainActivity openEventSearch() {
    MainActivity main = startAsGuest();
    DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
    // Opens the drawer without animation, so its menu can be used after a short idle.
    drawer.openDrawer(android.view.Gravity.START, false);
    AppHost.idleFor(300);
    tap(AppHost.viewWithText(main.findViewById(R.id.navMenu), "Search"));
    // The Favourites only label marks the event search form as shown.
    assertTrue(AppHost.idleUntil(() -> AppHost.shownText(main).contains("Favourites only"), 15000));
    AppHost.idleFor(300);
    return main;
  }

  /** Types the term into the app bar search and presses the keyboard's search key. */
  private static void submit(MainActivity main, String term) {
    CompoundButtonFieldWidget search = main.findViewById(R.id.appbar_search_view);
    search.getEditText().setText(term);
    // Triggers the field's editor action with the search action, as the keyboard's search key
    // would, so an empty term is sent through the same path as any other term.
    search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  /** Opens a choice field's dialog, taps the choice and OK. */
  private static void choose(MainActivity main, int fieldId, String name) {
    // The dialog opens from the selector button inside the field, not from the field view itself.
    tap(main.findViewById(fieldId).findViewById(R.id.choice_selector_button));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    AppHost.idleFor(300);
    // The choice rows live in the first RecyclerView found in the dialog's view tree.
    RecyclerView rows = viewOfClass(dialog.getWindow().getDecorView(), RecyclerView.class);
    View row = null;
    // A RecyclerView only has views for rows that are on screen, so this scrolls row by row until
    // the name appears. It stops at the first match, or after the last row with row still null.
    for (int i = 0; row == null && i < rows.getAdapter().getItemCount(); i++) {
      rows.scrollToPosition(i);
      AppHost.idleFor(50);
      row = AppHost.viewWithText(rows, name);
    }
    assertNotNull(name, row);
    tap(row);
    AppHost.idleFor(100);
    // A tap on a row may already have closed the dialog, so OK is only pressed while the dialog is
    // still showing.
    if (dialog.isShowing()) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.idleFor(300);
  }

  private static DatePickerDialog pick(CompoundButtonFieldWidget field) {
    tap(field);
    AppHost.idleFor(100);
    // The picker opened by the tap is read back as the latest dialog ShadowDialog saw.
    return (DatePickerDialog) ShadowDialog.getLatestDialog();
  }

  private static void set(DatePickerDialog picker, LocalDate date) {
    // LocalDate counts months 1 to 12 while the picker counts them 0 to 11. March is therefore 3
    // here and 2 for the picker.
    picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.idleFor(100);
  }

  private static String day(LocalDate date) {
    // Four-digit year, two-digit month and two-digit day, each followed by a dot, to match the
    // text the date fields show.
    return date.toString("yyyy.MM.dd.");
  }

  private static Fragment top(MainActivity main) {
    // The last fragment in the manager's list is treated as the top one; the result is null when
    // none is attached.
    List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
    return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
  }

  /** Clicks the view or its nearest clickable ancestor, as a finger on it would. */
  static void tap(View view) {
    View target = view;
    while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
    // If no ancestor is clickable, the loop stops at the root view and clicks that.
    target.performClick();
  }

  /**
   * Depth-first search in pre-order, testing the view itself before its children. It returns the
   * first view of the type, or null when there is none.
   */
  static <T extends View> T viewOfClass(View view, Class<T> type) {
    if (type.isInstance(view)) return type.cast(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = viewOfClass(((ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

}
