package com.dallelio.alkauthartafsir.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseManager;
import app.data.PreferencesManager;
import app.ui.viewmodel.SearchViewModel;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/* Starts the app's screens as Android would and resets the singletons between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected ActivityController<DisplayTafsir> reader;

    @Before
    public void resetApp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        PreferencesManager.instance = null;
        DatabaseManager.instance = null;
        SearchViewModel.instance = null;
        // The shared database of the view models is final and may hold an earlier test's files.
        SearchViewModel.repository.dbHelper = DatabaseManager.getInstance(app).dbHelper;
        DisplayTafsir.resumeAction = 0;
        DisplayTafsir.pendingAyatId = "";
        // AppCompat keeps every live activity of earlier tests; a night mode change would recreate them.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    protected SharedPreferences prefs() {
        return PreferencesManager.getInstance(app).preferences;
    }

    /* Starts the launcher activity from the manifest's launch intent. */
    protected DisplayTafsir startReader() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        reader = Robolectric.buildActivity(DisplayTafsir.class, launch).setup();
        return finishPage(reader.get());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /* Starts the activity that the given one asked for last. */
    protected <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(cls, next.setClass(app, cls));
    }

    /* WebView callbacks do not run by themselves under Robolectric. */
    protected DisplayTafsir finishPage(DisplayTafsir activity) {
        WebView webView = activity.binding.webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/");
        return activity;
    }

    protected static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /* A quick horizontal fling across the view. */
    protected static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /* Lays out a list so that its rows exist, and gives the row at the position. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void tapRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
    }
}
