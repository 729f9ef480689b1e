package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.widget.calendar.DayPickerView;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** The user's steps the income and statistics tests share: log in, open a row, read and tap what is shown. */
public final class Screens {
    /** agent001: admin with every right and the income and statistics records of income.json. */
    static final String ADMIN = "agent001";
    static final String ADMIN_PASSWORD = "Agent2468";
    /** agent007: a normal (not admin) agent with the game statistics right only, and game income. */
    static final String GAMER = "agent007";
    static final String GAMER_PASSWORD = "Agent7777";
    /** agent008: game statistics right, no game income at all. */
    static final String NO_INCOME = "agent008";
    static final String NO_INCOME_PASSWORD = "Agent8888";

    private Screens() {
    }

    /**
     * The program's start and the log-in of a seed account. ButterKnife's click guard (a static
     * flag set again by a posted task) starts open in a new process; a test that ended right after
     * a click leaves it shut, as the host drops that test's queued tasks, so it is opened here.
     */
    static MainActivityV2 logIn(String account, String password) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return AppHost.startLoggedIn(account, password);
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no such view", v);
        v.performClick();
        AppHost.idle();
    }

    /** The personal tab's row (layout_income_estimate, layout_statistics): tapped, the screen it opens. */
    static <T extends Activity> T openPersonalRow(MainActivityV2 main, int rowId) {
        ViewGroup nav = main.findViewById(R.id.bottom_navigation);
        nav.getChildAt(nav.getChildCount() - 1).performClick();
        AppHost.idle();
        View row = main.findViewById(rowId);
        assertNotNull("no such row on the personal tab", row);
        assertTrue("the row is hidden", row.isShown());
        row.performClick();
        AppHost.idle();
        return AppHost.follow();
    }

    /** Waits until the text is on the screen. */
    static void waitText(Activity activity, String text) {
        AppHost.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> shows(activity, text));
    }

    static boolean shows(Activity activity, String text) {
        return AppHost.texts(activity).contains(text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The action bar's menu (its text), as the user taps it. */
    static void tapMenu(Activity activity) {
        activity.findViewById(R.id.actionbar_menu_text).performClick();
        AppHost.idle();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        AppHost.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id, Object... args) {
        return AppHost.app().getString(id, args);
    }

    /** The rows the list (an UltimateRecyclerView by id) holds now. */
    static int rows(Activity activity, int listId) {
        return rowTexts(activity, listId).size();
    }

    /** Taps the picker's day (CalendarPickActivity's month list, the current month and two before). */
    static void pickDay(Activity picker, LocalDate day) {
        DayPickerView months = picker.findViewById(R.id.calendar_view);
        YearMonth now = YearMonth.now();
        int position = 2 - (int) (now.getYear() * 12L + now.getMonthValue() - day.getYear() * 12L - day.getMonthValue());
        ((LinearLayoutManager) months.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        AppHost.idleFor(100);
        View month = months.getLayoutManager().findViewByPosition(position);
        if (month == null) fail("the picker shows no month " + YearMonth.from(day));
        float density = picker.getResources().getDisplayMetrics().density;
        int offset = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        int index = offset + day.getDayOfMonth() - 1;
        float x = month.getWidth() / 7f * (index % 7 + 0.5f);
        float y = (44 + 28) * density + 44 * density * (index / 7 + 0.5f);
        long now0 = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now0, now0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now0, now0 + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    /** Scrolls a list to its end, as the user does to load more. */
    static void scrollToEnd(Activity activity, int listId) {
        UltimateRecyclerView list = activity.findViewById(listId);
        RecyclerView rv = list.mRecyclerView;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppHost.idleFor(100);
    }

    /** What each row of a list (an UltimateRecyclerView by id) shows, row by row, as bound by its adapter. */
    static List<List<String>> rowTexts(Activity activity, int listId) {
        return rowTexts((UltimateRecyclerView) activity.findViewById(listId));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<List<String>> rowTexts(UltimateRecyclerView list) {
        RecyclerView.Adapter adapter = list.mRecyclerView.getAdapter();
        List<List<String>> out = new ArrayList<>();
        if (adapter == null) return out;
        int rows = ((com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter<?, ?>) adapter).getAdapterItemCount();
        for (int i = 0; i < rows; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list.mRecyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            collect(holder.itemView, texts);
            out.add(texts);
        }
        return out;
    }

    /** The first text of each row. */
    static List<String> firstTexts(Activity activity, int listId) {
        List<String> out = new ArrayList<>();
        for (List<String> row : rowTexts(activity, listId)) out.add(row.isEmpty() ? "" : row.get(0));
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The dialog shown last (a menu sheet, a month wheel). */
    static Dialog dialog() {
        AppHost.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    /** Taps a row of the dialog by its text. */
    static void tapInDialog(String text) {
        Dialog d = dialog();
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
        AppHost.idle();
    }

    /** In the month dialog (TimeDialog) shown last, turns the wheels to the month and confirms. */
    static void pickMonth(YearMonth month) {
        Dialog d = dialog();
        ((com.snail.DoSimCard.ui.widget.wheel.WheelView) d.findViewById(R.id.year))
                .setCurrentItem(YearMonth.now().getYear() - month.getYear());
        ((com.snail.DoSimCard.ui.widget.wheel.WheelView) d.findViewById(R.id.month))
                .setCurrentItem(month.getMonthValue() - 1);
        d.findViewById(R.id.btn_confirm).performClick();
        AppHost.idle();
    }

    /**
     * Taps the view that opens the date picker for a result, picks the day there and hands the
     * picker's answer back to the screen, as Android does when the picker finishes.
     */
    static void pickDate(Activity screen, int viewId, LocalDate day) {
        pickDate(screen, screen.findViewById(viewId), day);
    }

    /** As above, for a date view of a panel outside the screen's own views (a popup's). */
    public static void pickDate(Activity screen, View field, LocalDate day) {
        field.performClick();
        AppHost.idle();
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
        // the host lists every start from an activity here (a plain start too): skip to the picker
        ShadowActivity.IntentForResult request;
        do {
            request = shadow.getNextStartedActivityForResult();
            assertNotNull("no picker started", request);
        } while (!CalendarPickActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        Activity picker = AppHost.launch(new Intent(request.intent));
        pickDay(picker, day);
        assertTrue("the picker stayed open", picker.isFinishing());
        ShadowActivity pickerShadow = org.robolectric.Shadows.shadowOf(picker);
        shadow.receiveResult(request.intent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        AppHost.idle();
    }

    /** Scrolls the list to the row that shows the text and taps it. */
    static void tapRow(Activity activity, int listId, String text) {
        UltimateRecyclerView list = activity.findViewById(listId);
        List<List<String>> rows = rowTexts(list);
        int index = -1;
        for (int i = 0; i < rows.size() && index < 0; i++) if (rows.get(i).contains(text)) index = i;
        assertTrue("no row shows \"" + text + "\": " + rows, index >= 0);
        ((LinearLayoutManager) list.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        AppHost.idleFor(100);
        View v = find(list.mRecyclerView.findViewHolderForAdapterPosition(index).itemView, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppHost.idle();
    }
}
