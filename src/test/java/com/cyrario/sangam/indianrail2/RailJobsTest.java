package com.cyrario.sangam.indianrail2;

import static com.cyrario.sangam.indianrail2.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.Activity.LiveTrainStatusData;
import com.cyrario.sangam.indianrail2.Activity.Live_Train_Status;
import com.cyrario.sangam.indianrail2.Activity.PnrInfo;
import com.cyrario.sangam.indianrail2.Activity.SeatAvail;
import com.cyrario.sangam.indianrail2.Activity.SeatAvailData;
import com.cyrario.sangam.indianrail2.Activity.ShowFare;
import com.cyrario.sangam.indianrail2.Activity.TrainRoute;
import com.cyrario.sangam.indianrail2.Activity.TrainRouteData;
import com.cyrario.sangam.indianrail2.Activity.Train_Fare;
import com.cyrario.sangam.indianrail2.Activity.Train_Name;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.Activity.PnrStatusActivity;
import com.cyrario.sangam.indianrail2.Activity.SeatMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A tall screen lets a RecyclerView lay out all its rows, because getChildCount counts only rows
 * that are laid out; the waits for exact counts such as 7 stops need that height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RailJobsTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /**
     * setClass aims the given intent at screen and changes that intent in place; an intent
     * captured from another screen can be passed as it is. setup() runs create, start, resume and
     * visible, so the views exist on return.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * A view that is not a TextView throws ClassCastException; an id absent from the layout gives
     * null and a NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next intent the activity started, so each call consumes one; with nothing started
     * it returns null.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pnrStatusShowsJourneyAndPassengersThenOpensCoachPosition() {
        PnrStatusActivity form = open(PnrStatusActivity.class, new Intent());
        // An empty PNR only shows a toast and starts nothing, so the next(form) at 77 gets the
        // intent from the second click.
        form.findViewById(R.id.btn_pnr_status).performClick();
        assertEquals("Please enter a PNR number", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_pnr)).setText("4123456789");
        form.findViewById(R.id.btn_pnr_status).performClick();

        final PnrInfo info = open(PnrInfo.class, next(form));
        final RecyclerView passengers = info.findViewById(R.id.rv_pnr_travellers);
        // The passenger list is filled only when the reply arrives, so the checks below wait for
        // all three rows.
        await(() -> passengers.getChildCount() == 3);
        assertEquals("4123456789 (12301)", text(info, R.id.tv_pnr_train_name));
        assertEquals("HWH - Howrah Jn", text(info, R.id.tv_pnr_from_source));
        assertEquals("CNB - Kanpur Central", text(info, R.id.tv_pnr_to_destination));
        assertEquals("05:00", text(info, R.id.tv_pnr_to_time));
        assertEquals("2A", text(info, R.id.tv_pnr_class));
        // Row 2 is the waitlisted passenger and row 0 a confirmed one; their status backgrounds
        // are compared as ColorDrawable colours against the app's colour resources.
        View waitlisted = passengers.getChildAt(2).findViewById(R.id.tv_status);
        assertEquals("W/L 1", ((TextView) waitlisted).getText().toString());
        assertEquals(info.getResources().getColor(R.color.orange4), ((ColorDrawable) waitlisted.getBackground()).getColor());
        View confirmed = passengers.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals(info.getResources().getColor(R.color.dark_green), ((ColorDrawable) confirmed.getBackground()).getColor());

        // Each click starts one activity and next consumes it, so each assertion reads the intent
        // of the click just before it. The extra keys differ in case: "TrainNo" for the route and
        // "trainNo" for the live status.
        info.findViewById(R.id.btn_coach_position).performClick();
        assertEquals(SeatMap.class.getName(), next(info).getComponent().getClassName());
        info.findViewById(R.id.btn_train_route).performClick();
        assertEquals("12301", next(info).getStringExtra("TrainNo"));
        info.findViewById(R.id.btn_live_status).performClick();
        assertEquals("12301", next(info).getStringExtra("trainNo"));
        // Refresh starts the PNR screen again with the same PNR as its extra.
        shadowOf(info).clickMenuItem(R.id.action_refresh);
        assertEquals("4123456789", next(info).getStringExtra("Pnr"));
    }

    @Test
    public void unknownPnrShowsTheServersMessage() {
        // Opening PnrInfo with the extra directly skips the form.
        open(PnrInfo.class, new Intent().putExtra("Pnr", "1111111111"));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("PNR 1111111111 is not valid or has been flushed",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void trainSearchOffersFarePrefilledForThePickedTrain() {
        Train_Name search = open(Train_Name.class, new Intent());
        ((TextView) search.findViewById(R.id.sourceTxt)).setText("Mumbai Central - MMCT");
        ((TextView) search.findViewById(R.id.destinationTxt)).setText("Kota Jn - KOTA");
        ((TextView) search.findViewById(R.id.dateipTxt)).setText("24-12-2026");
        // Station fields take the "Name - CODE" form, as the other forms do.
        search.findViewById(R.id.btn_find_trains).performClick();
        final ListView trains = search.findViewById(R.id.lv_trains);
        // The adapter stays null until the reply arrives, so it is checked for null before
        // getCount.
        await(() -> trains.getAdapter() != null && trains.getAdapter().getCount() == 1);
        assertEquals("12951 - Mumbai Central New Delhi Rajdhani Express\nDep 17:00   Arr 03:15   10h 15m", trains.getAdapter().getItem(0));

        // Picking a train opens a choice dialog; choosing position 1 starts Train_Fare with the
        // train and both stations already filled in.
        shadowOf(trains).performItemClick(0);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        Train_Fare fare = open(Train_Fare.class, next(search));
        assertEquals("12951 - Mumbai Central New Delhi Rajdhani Express", text(fare, R.id.trainNoFare));
        assertEquals("Mumbai Central - MMCT", text(fare, R.id.sourceTxt));
        assertEquals("Kota Jn - KOTA", text(fare, R.id.destinationTxt));
    }

    @Test
    public void trainRouteShowsStopsAndDaysOfRun() {
        TrainRoute form = open(TrainRoute.class, new Intent());
        ((TextView) form.findViewById(R.id.trainNoTxt)).setText("12301 - Howrah New Delhi Rajdhani Express");
        form.findViewById(R.id.btn_train_route).performClick();
        final TrainRouteData route = open(TrainRouteData.class, next(form));
        final RecyclerView stops = route.findViewById(R.id.rv_trainRoute);
        await(() -> stops.getChildCount() == 7);
        assertEquals("12301-Howrah New Delhi Rajdhani Express", route.getSupportActionBar().getTitle());
        assertEquals("M", text(route, R.id.monday));
        assertEquals(View.GONE, route.findViewById(R.id.sunday).getVisibility());
        assertEquals("Kanpur Central (CNB)", ((TextView) stops.getChildAt(5).findViewById(R.id.tv_route_station)).getText().toString());
    }

    @Test
    public void seatAvailabilityChecksTheFormSavesHistoryAndShowsTheCalendar() {
        Calendar day = Calendar.getInstance();
        // A date nine days ahead is passed as noteDate in dd/MM/yyyy; the first calendar row at
        // 171 is expected to show this same day.
        day.add(Calendar.DAY_OF_MONTH, 9);
        SeatAvail form = open(SeatAvail.class, new Intent().putExtra("noteDate", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime())));
        ((TextView) form.findViewById(R.id.sourceTxt)).setText("New Delhi");
        // The click handler is called directly with a null view. "New Delhi" has no " - CODE"
        // part, so it is refused with a toast.
        form.getFare(null);
        assertEquals("enter a valid SOURCE station from the list", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.sourceTxt)).setText("New Delhi - NDLS");
        ((TextView) form.findViewById(R.id.destinationTxt)).setText("Bhopal Jn - BPL");
        ((TextView) form.findViewById(R.id.trainNoTxt)).setText("1262");
        // A four-digit train number such as "1262" is refused.
        form.getFare(null);
        assertEquals("Please enter valid 5 digit train code or name", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.trainNoTxt)).setText("12621 - Tamil Nadu Express");
        ((Spinner) form.findViewById(R.id.sp_class)).setSelection(2);
        // Idling the main looper lets the spinner's selection take effect before the click;
        // selection 2 leads to class "2A" at 165.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.seat_avail).performClick();
        // The form starts the calendar for a result, so the intent is read from the for-result
        // record.
        Intent query = shadowOf(form).getNextStartedActivityForResult().intent;
        // Only the codes after " - " are sent, and the date field's slashes become dashes (for
        // example 24/12/2026 becomes 24-12-2026).
        assertEquals("NDLS", query.getStringExtra("SourceName"));
        assertEquals("BPL", query.getStringExtra("DestName"));
        assertEquals("12621", query.getStringExtra("TrainNumber"));
        assertEquals("2A", query.getStringExtra("TravellingClass"));
        assertEquals(text(form, R.id.dateipTxt).replace('/', '-'), query.getStringExtra("DateSelection"));

        // The query intent is reused to open the calendar, as the form would.
        final SeatAvailData calendar = open(SeatAvailData.class, query);
        final RecyclerView days = calendar.findViewById(R.id.rv_seat_Availabillity);
        await(() -> days.getChildCount() > 0);
        assertEquals(new SimpleDateFormat("dd MMMM\nEEEE").format(day.getTime()),
                ((TextView) days.getChildAt(0).findViewById(R.id.tv_date_for_seatAvail)).getText().toString());
        // A status of AVAILABLE-2 is expected to show the "Confirm" prediction.
        assertEquals("AVAILABLE-2", ((TextView) days.getChildAt(0).findViewById(R.id.tv_confirmTktStatus)).getText().toString());
        assertEquals("Confirm", ((TextView) days.getChildAt(0).findViewById(R.id.tv_predict)).getText().toString());

        // displayData reloads the saved history. Only the one accepted query was saved, because
        // the two refused attempts at 150 and 155 added nothing.
        form.displayData();
        ListView history = form.findViewById(R.id.trainSeatList);
        assertEquals(1, history.getAdapter().getCount());
        // A new SeatAvail still lists the saved query, so the history outlives the activity that
        // wrote it.
        SeatAvail again = open(SeatAvail.class, new Intent());
        ListView saved = again.findViewById(R.id.trainSeatList);
        // Clicking the saved row starts SeatAvail again with that query's fields, which the
        // refilled screen shows.
        saved.getAdapter().getView(0, null, saved).performClick();
        SeatAvail refilled = open(SeatAvail.class, next(again));
        assertEquals("12621 - Tamil Nadu Express", text(refilled, R.id.trainNoTxt));
        assertEquals("New Delhi - NDLS", text(refilled, R.id.sourceTxt));
        assertEquals("Bhopal Jn - BPL", text(refilled, R.id.destinationTxt));
        assertEquals(text(form, R.id.dateipTxt), text(refilled, R.id.dateipTxt));
        // The refilled form sends the same date as the original query.
        refilled.findViewById(R.id.seat_avail).performClick();
        assertEquals(query.getStringExtra("DateSelection"),
                shadowOf(refilled).getNextStartedActivityForResult().intent.getStringExtra("DateSelection"));
    }

    @Test
    public void fareEnquiryShowsTheComputedBreakdown() {
        Train_Fare form = open(Train_Fare.class, new Intent());
        ((TextView) form.findViewById(R.id.sourceTxt)).setText("New Delhi - NDLS");
        ((TextView) form.findViewById(R.id.destinationTxt)).setText("Bhopal Jn - BPL");
        ((TextView) form.findViewById(R.id.trainNoFare)).setText("12002 - New Delhi Bhopal Shatabdi Express");
        ((Spinner) form.findViewById(R.id.sp_class)).setSelection(5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_get_fare).performClick();
        Intent query = shadowOf(form).getNextStartedActivityForResult().intent;
        // The number is the part of "12002 - ..." before " - ".
        assertEquals("12002", query.getStringExtra("number"));

        final ShowFare fare = open(ShowFare.class, query);
        final RecyclerView lines = fare.findViewById(R.id.rv_fare);
        // The reply fills six lines, and the total is the last of them at index 5.
        await(() -> lines.getChildCount() == 6);
        // 702 km x 1.05 = 737, + 40 + 45 = 822, + 5% GST 41 = 863
        assertEquals("Total Fare", ((TextView) lines.getChildAt(5).findViewById(R.id.tv_base_charge)).getText().toString());
        assertEquals("863", ((TextView) lines.getChildAt(5).findViewById(R.id.tv_base_charge_price)).getText().toString());
    }

    @Test
    public void liveStatusOfYesterdaysRunHighlightsTheCurrentStation() {
        Live_Train_Status form = open(Live_Train_Status.class, new Intent());
        ((TextView) form.findViewById(R.id.trainNoTxt)).setText("12951 - Mumbai Central New Delhi Rajdhani Express");
        // The yesterday button asks for the previous day's run of the train.
        form.findViewById(R.id.btn_yesterday).performClick();
        final LiveTrainStatusData live = open(LiveTrainStatusData.class, next(form));
        final RecyclerView stops = live.findViewById(R.id.rv_live_status);
        await(() -> stops.getChildCount() == 5);
        // The header reads "Last at " plus a station code; stripping the prefix leaves the code
        // that the highlighted row must show.
        String current = text(live, R.id.tv_current_station).replace("Last at ", "");
        int highlighted = 0;
        for (int i = 0; i < 5; i++) {
            View row = stops.getChildAt(i);
            // Only the current station's row is given a background, so exactly one highlighted row
            // is expected, and its hidden code must match the header.
            if (row.getBackground() != null) {
                highlighted++;
                assertEquals(current, ((TextView) row.findViewById(R.id.tv_hidestation_code_live_stat)).getText().toString());
            }
        }
        assertEquals(1, highlighted);
        // Row 3 shows the scheduled arrival; the estimate and delay below are worked out from it.
        assertEquals("Arr 03:15", ((TextView) stops.getChildAt(3).findViewById(R.id.tv_arrival_live)).getText().toString());
        // 917 km lose 18 minutes: due 03:15 / 03:25, expected 03:33 / 03:43
        assertEquals("03:33", ((TextView) stops.getChildAt(3).findViewById(R.id.tv_est_arrival)).getText().toString());
        assertEquals("03:43", ((TextView) stops.getChildAt(3).findViewById(R.id.tv_Est_live)).getText().toString());
        assertEquals("18 min", ((TextView) stops.getChildAt(3).findViewById(R.id.tv_delay_live)).getText().toString());
    }

    /**
     * Returns at once if the latest dialog is already an AlertDialog, even an older one; that is
     * why ShadowDialog.reset comes before the second wait at 253.
     */
    static AlertDialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * android.R.id.message is the view that holds an AlertDialog's message text.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void emptyOrRefusedAvailabilityShowsTheErrorDialog() {
        Intent query = new Intent().putExtra("SourceName", "MMCT").putExtra("DestName", "NDLS")
                .putExtra("DateSelection", "24-12-2026").putExtra("TrainNumber", "12951")
                .putExtra("TravellingClass", "SL").putExtra("TravellingQuota", "GN");
        open(SeatAvailData.class, query);
        assertEquals("No data found", message(awaitDialog()));
        // Clears the first dialog so that awaitDialog waits for the new one.
        ShadowDialog.reset();
        AppConstants.TRAIN_HOST = AppConstants.FOOD_HOST;
        open(SeatAvailData.class, query);
        assertEquals("No such service: /api/trains/12951/monthlyavailability", message(awaitDialog()));
    }

    @Test
    public void aRouteLeftBeforeItsReplyShowsNoDialog() {
        // Only create() runs, so the request is still in flight and its progress dialog is the
        // latest dialog.
        ActivityController<TrainRouteData> route = Robolectric.buildActivity(TrainRouteData.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainRouteData.class).putExtra("TrainNo", "99999")).create();
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // Destroying the screen before the reply must dismiss the progress dialog. After that, no
        // dialog for the unknown train 99999 is left showing.
        route.destroy();
        await(() -> !progress.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aHostThatDoesNotAnswerOffersRetry() {
        String standIn = AppConstants.TRAIN_HOST;
        // Port 1 on the loopback address refuses connections, so the request fails and the screen
        // offers a retry.
        AppConstants.TRAIN_HOST = "http://127.0.0.1:1/";
        final TrainRouteData route = open(TrainRouteData.class, new Intent().putExtra("TrainNo", "12002"));
        await(() -> route.findViewById(android.support.design.R.id.snackbar_action) != null);
        assertEquals("RETRY", text(route, android.support.design.R.id.snackbar_action));
        AppConstants.TRAIN_HOST = standIn;
        route.findViewById(android.support.design.R.id.snackbar_action).performClick();
        final RecyclerView stops = route.findViewById(R.id.rv_trainRoute);
        await(() -> stops.getChildCount() == 4);

        // The host is left pointing at the refused port; the next @Before sets it back.
        AppConstants.TRAIN_HOST = "http://127.0.0.1:1/";
        final SeatAvailData calendar = open(SeatAvailData.class, new Intent().putExtra("SourceName", "NDLS")
                .putExtra("DestName", "BPL").putExtra("DateSelection", "24-12-2026").putExtra("TrainNumber", "12002")
                .putExtra("TravellingClass", "CC").putExtra("TravellingQuota", "GN"));
        await(() -> calendar.findViewById(android.support.design.R.id.snackbar_action) != null);
        assertEquals("RETRY", text(calendar, android.support.design.R.id.snackbar_action));
    }
}
