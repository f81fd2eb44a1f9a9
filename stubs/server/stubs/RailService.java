/*
 * Stand-in for the two outside rail hosts the app names (PNR status and train search; train
 * data), which cannot be reached here. It holds stubs/data/rail.json (stations, trains with their
 * stops, times, distances, platforms, days of run and seats per class, booked PNRs) and works out
 * every reply from that data, the request and the clock: trains between two stations on a date,
 * routes, a month's seat availability, fares, schedules and live running status.
 */
package stubs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class RailService extends StandIn {

    static class Data {
        Map<String, String> stations;
        List<Train> trains;
        List<Pnr> pnrs;
    }

    static class Train {
        String number, name;
        List<String> days;
        Map<String, Integer> seats;
        List<Stop> stops;
    }

    static class Stop {
        String code, arr, dep, pf;
        int day, km;
    }

    static class Pnr {
        String pnr, train, date, from, to, quota;
        @SerializedName("class")
        String travelClass;
        List<Passenger> passengers;
    }

    static class Passenger {
        String name, age, booking, current, coach, berth;
    }

    /** Fare per km, reservation and superfast charges of each class, in rupees. */
    private static final Map<String, double[]> FARES = new LinkedHashMap<>();

    static {
        FARES.put("SL", new double[]{0.45, 20, 30});
        FARES.put("2S", new double[]{0.30, 15, 15});
        FARES.put("CC", new double[]{1.05, 40, 45});
        FARES.put("3E", new double[]{1.10, 40, 45});
        FARES.put("3A", new double[]{1.20, 40, 45});
        FARES.put("FC", new double[]{1.60, 50, 45});
        FARES.put("2A", new double[]{1.75, 50, 45});
        FARES.put("1A", new double[]{2.95, 60, 75});
    }

    private static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    final Data data;

    RailService() {
        data = load("rail.json", Data.class);
    }

    /** Starts the rail stand-in; returns its base URL. */
    public static String start() {
        return start(new RailService());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.endsWith("/status/")) {
            return pnrStatus(url.queryParameter("pnr_number"));
        } else if (path.endsWith("/trains/latest/")) {
            return trainsBetween(url.queryParameter("source"), url.queryParameter("destination"), url.queryParameter("doj"));
        } else if (path.endsWith("/trains/schedulewithdetails")) {
            return route(url.queryParameter("trainNo"));
        } else if (path.endsWith("/monthlyavailability")) {
            String[] parts = path.split("/");
            return availability(parts[parts.length - 2], url.queryParameter("source"), url.queryParameter("destination"),
                    url.queryParameter("doj"), url.queryParameter("travelclasses"));
        } else if (path.endsWith("/fare")) {
            return fare(url.queryParameter("source"), url.queryParameter("destination"),
                    url.queryParameter("travelclass"), url.queryParameter("quota"));
        } else if (path.endsWith("/trains/schedulewithintermediatestn")) {
            return schedule(url.queryParameter("trainNo"), url.queryParameter("date"));
        } else if (path.endsWith("/trains/livestatusall")) {
            return liveStatus(url.queryParameter("trainNo"), url.queryParameter("doj"));
        }
        return error(404, "No such service: " + path);
    }

    Train train(String number) {
        for (Train train : data.trains) {
            if (train.number.equals(number)) {
                return train;
            }
        }
        return null;
    }

    static int indexOf(Train train, String code) {
        for (int i = 0; i < train.stops.size(); i++) {
            if (train.stops.get(i).code.equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /** Minutes from midnight of the run's first day. */
    static int minutes(Stop stop, String time) {
        String[] hm = time.split(":");
        return (stop.day - 1) * 1440 + Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Whether the train calls at the stop on the date: its run started stop.day - 1 days before. */
    static boolean runsOn(Train train, Stop stop, Date date) {
        Calendar start = Calendar.getInstance();
        start.setTime(addDays(date, 1 - stop.day));
        return train.days.contains(WEEK[start.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    private MockResponse pnrStatus(String number) {
        for (Pnr pnr : data.pnrs) {
            if (pnr.pnr.equals(number)) {
                Train train = train(pnr.train);
                Stop from = train.stops.get(indexOf(train, pnr.from));
                Stop to = train.stops.get(indexOf(train, pnr.to));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("pnr_number", pnr.pnr);
                body.put("train_number", train.number);
                body.put("train_name", train.name);
                body.put("date", pnr.date);
                body.put("class", pnr.travelClass);
                body.put("quota", pnr.quota);
                body.put("no_of_passengers", String.valueOf(pnr.passengers.size()));
                body.put("boarding_station", station(from.code, "departure_time", from.dep));
                body.put("source_station", station(from.code, null, null));
                body.put("reservation_upto", station(to.code, "arrival_time", to.arr));
                List<Map<String, String>> passengers = new ArrayList<>();
                for (Passenger passenger : pnr.passengers) {
                    Map<String, String> pax = new LinkedHashMap<>();
                    pax.put("passengerSerialNumber", String.valueOf(passengers.size() + 1));
                    pax.put("passengerName", passenger.name);
                    pax.put("passengerAge", passenger.age);
                    pax.put("bookingStatus", passenger.booking);
                    pax.put("currentStatus", passenger.current);
                    pax.put("bookingCoachId", passenger.coach);
                    pax.put("currentCoachId", passenger.coach);
                    pax.put("bookingBerthNo", passenger.berth);
                    pax.put("currentBerthNo", passenger.berth);
                    passengers.add(pax);
                }
                body.put("pax_info", passengers);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("body", body);
                return json(200, reply);
            }
        }
        return error(404, "PNR " + number + " is not valid or has been flushed");
    }

    private Map<String, String> station(String code, String timeKey, String time) {
        Map<String, String> station = new LinkedHashMap<>();
        station.put("station_code", code);
        station.put("station_name", data.stations.get(code));
        if (timeKey != null) {
            station.put(timeKey, time);
        }
        return station;
    }

    private MockResponse trainsBetween(String source, String destination, String doj) {
        Date date = parse("dd-MM-yyyy", doj);
        if (date == null) {
            return error(400, "Date of journey must be dd-MM-yyyy");
        }
        List<Map<String, String>> trains = new ArrayList<>();
        for (Train train : data.trains) {
            int from = indexOf(train, source), to = indexOf(train, destination);
            if (from >= 0 && from < to && runsOn(train, train.stops.get(from), date)) {
                Stop a = train.stops.get(from), b = train.stops.get(to);
                int minutes = minutes(b, b.arr) - minutes(a, a.dep);
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("trainNumber", train.number);
                entry.put("trainName", train.name);
                entry.put("departureTime", a.dep);
                entry.put("arrivalTime", b.arr);
                entry.put("duration", String.format(Locale.US, "%dh %02dm", minutes / 60, minutes % 60));
                trains.add(entry);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("trains", trains);
        return json(200, reply);
    }

    private List<Map<String, String>> stops(Train train) {
        List<Map<String, String>> stops = new ArrayList<>();
        for (Stop stop : train.stops) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("StationCode", stop.code);
            entry.put("StationName", data.stations.get(stop.code));
            entry.put("ArrivalTime", stop.arr == null ? "--" : stop.arr);
            entry.put("DepartureTime", stop.dep == null ? "--" : stop.dep);
            entry.put("Day", String.valueOf(stop.day));
            entry.put("Distance", String.valueOf(stop.km));
            entry.put("ExpectedPlatformNo", stop.pf);
            stops.add(entry);
        }
        return stops;
    }

    private MockResponse route(String number) {
        Train train = train(number);
        if (train == null) {
            return error(404, "Train " + number + " not found");
        }
        Map<String, String> days = new LinkedHashMap<>();
        for (String day : new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"}) {
            days.put(day, String.valueOf(train.days.contains(day)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("TrainNo", train.number);
        reply.put("TrainName", train.name);
        reply.put("DaysOfRun", days);
        reply.put("Schedule", stops(train));
        return json(200, reply);
    }

    /**
     * The 30 days from doj on which the train leaves the source: seats left are the class's seats
     * less the confirmed passengers booked on that day; once none are left, the next booking is
     * waitlisted after those already waiting.
     */
    private MockResponse availability(String number, String source, String destination, String doj, String travelClass) {
        Train train = train(number);
        Date first = parse("dd-MM-yyyy", doj);
        List<Map<String, Object>> days = new ArrayList<>();
        if (train == null || first == null || train.seats.get(travelClass) == null) {
            return json(200, days);
        }
        int from = indexOf(train, source), to = indexOf(train, destination);
        if (from < 0 || from >= to) {
            return json(200, days);
        }
        for (int i = 0; i < 30; i++) {
            Date date = addDays(first, i);
            if (!runsOn(train, train.stops.get(from), date)) {
                continue;
            }
            String day = format("yyyy-MM-dd", date);
            int confirmed = 0, waiting = 0;
            for (Pnr pnr : data.pnrs) {
                if (pnr.train.equals(number) && pnr.travelClass.equals(travelClass) && pnr.date.equals(day)) {
                    for (Passenger passenger : pnr.passengers) {
                        if (passenger.booking.equals("CNF")) {
                            confirmed++;
                        } else {
                            waiting++;
                        }
                    }
                }
            }
            int left = train.seats.get(travelClass) - confirmed;
            Map<String, String> state = new LinkedHashMap<>();
            state.put("Doj", day + "T00:00:00");
            if (left > 0 && waiting == 0) {
                state.put("CurrentStatus", "AVAILABLE-" + left);
                state.put("Prediction", "Confirm");
            } else {
                int wl = waiting + 1;
                state.put("CurrentStatus", "GNWL" + wl + "/WL" + wl);
                state.put("Prediction", wl <= 3 ? "Probable" : "Unlikely");
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put(travelClass, state);
            days.add(entry);
        }
        return json(200, days);
    }

    /**
     * Base fare is the distance on a train that runs between the two stations times the class's
     * rate; reservation and superfast charges are added, Tatkal adds 30% of the base fare, and AC
     * classes pay 5% GST on the sum.
     */
    private MockResponse fare(String source, String destination, String travelClass, String quota) {
        double[] rates = FARES.get(travelClass);
        if (rates == null) {
            return error(400, "Unknown class " + travelClass);
        }
        int km = -1;
        for (Train train : data.trains) {
            int from = indexOf(train, source), to = indexOf(train, destination);
            if (from >= 0 && from < to) {
                km = train.stops.get(to).km - train.stops.get(from).km;
                break;
            }
        }
        if (km < 0) {
            return error(404, "No train runs from " + source + " to " + destination);
        }
        long base = Math.round(km * rates[0]);
        long tatkal = "TQ".equals(quota) ? Math.round(base * 0.3) : 0;
        long charges = base + Math.round(rates[1]) + Math.round(rates[2]) + tatkal;
        boolean ac = !travelClass.equals("SL") && !travelClass.equals("2S");
        long gst = ac ? Math.round(charges * 0.05) : 0;
        List<Map<String, String>> lines = new ArrayList<>();
        line(lines, "Distance (km)", km);
        line(lines, "Base Fare", base);
        line(lines, "Reservation Charge", Math.round(rates[1]));
        line(lines, "Superfast Charge", Math.round(rates[2]));
        if (tatkal > 0) {
            line(lines, "Tatkal Charge", tatkal);
        }
        line(lines, "GST", gst);
        line(lines, "Total Fare", charges + gst);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("FareInfo", lines);
        return json(200, reply);
    }

    private static void line(List<Map<String, String>> lines, String key, long value) {
        Map<String, String> line = new LinkedHashMap<>();
        line.put("Key", key);
        line.put("Value", String.valueOf(value));
        lines.add(line);
    }

    /** The train, when its run starts on the date. */
    private Train run(String number, Date start) {
        Train train = train(number);
        return train != null && start != null && runsOn(train, train.stops.get(0), start) ? train : null;
    }

    private MockResponse schedule(String number, String date) {
        Train train = run(number, parse("dd-MM-yyyy", date));
        if (train == null) {
            return error(404, "Train " + number + " does not start on " + date);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("TrainNo", train.number);
        reply.put("TrainName", train.name);
        reply.put("Schedule", stops(train));
        return json(200, reply);
    }

    /**
     * The run loses 2 minutes every 100 km, so each stop's expected times are its scheduled times
     * plus that delay; the current station is the last one the train has reached by now.
     */
    private MockResponse liveStatus(String number, String doj) {
        Date start = parse("dd-MM-yyyy", doj);
        Train train = run(number, start);
        if (train == null) {
            return error(404, "Train " + number + " does not start on " + doj);
        }
        long now = (System.currentTimeMillis() - start.getTime()) / 60000;
        String current = null;
        List<Map<String, String>> stations = new ArrayList<>();
        for (Stop stop : train.stops) {
            int delay = stop.km * 2 / 100;
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("stnCode", stop.code);
            entry.put("schArrTime", stop.arr == null ? "--" : stop.arr);
            entry.put("schDepTime", stop.dep == null ? "--" : stop.dep);
            entry.put("actArr", stop.arr == null ? "--" : clock(minutes(stop, stop.arr) + delay));
            entry.put("actDep", stop.dep == null ? "--" : clock(minutes(stop, stop.dep) + delay));
            entry.put("delayDep", String.valueOf(delay));
            stations.add(entry);
            if (minutes(stop, stop.arr != null ? stop.arr : stop.dep) + delay <= now) {
                current = stop.code;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("curStn", current);
        reply.put("stations", stations);
        return json(200, reply);
    }

    private static String clock(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
