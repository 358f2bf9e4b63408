/*
 * New opinion and poll ids are one more than the id of the last item in their list. Opinion
 * creation requires a tag matched by Feeds.TAG and checks the uploads for its type before the
 * opinion is added. It then sets the thread through state.threadNamed and notifies each user whose
 * following list holds the author. Each user's vote is stored in poll.votes as a string: the
 * option's 1-based index for a multiple-choice poll, or a kind and weight such as "upvote 2" for
 * the other kind. get_polls_individual splits these strings back into chart totals, so "upvote 2"
 * adds 2 to upvote. isOpen compares the current time with createdAt plus durationDays days, so a
 * one-day poll made at time t is closed from t + 86,400,000 ms onward. The GIF search keeps a GIF
 * only when every query word starts one of its tag words, so "hap" finds g1, g2 and g4. The
 * results are then cut to limit, which defaults to 20. The thread search returns no threads for an
 * empty query.
 */
package com.app.weopined.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The stand-in server's endpoints for creating opinions (text, images, video, GIF), the GIF
 * catalogue, and polls (stubs/).
 * <ul>
 * <li>An opinion's thread is its first #tag (made when first used); uploads are kept and served
 * back by URL; a GIF opinion keeps the catalogue link it was sent. The author's followers are
 * told of a new opinion.</li>
 * <li>The GIF catalogue answers the GIF picker's search (system property tenor.base_url points the
 * picker at {@code gif/}) from a fixed set of tagged GIFs held here.</li>
 * <li>A poll with options is multiple choice ("MCPS"); one without options is up/down/neutral
 * ("UDN"), which the app votes on but never creates. A poll is open until its duration has passed.
 * Each user has one vote per poll; a vote tells the poll's owner. The results hold a vote total
 * only for a user who has voted, or once the poll is closed: until then the app offers the
 * options to vote on.</li>
 * </ul>
 */
class Creating {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** One GIF of the catalogue: its id and the words it is found by. */
    private static final String[][] GIFS = {
            {"g1", "happy smile joy"},
            {"g2", "happy dance party"},
            {"g3", "cat funny"},
            {"g4", "dog funny happy"},
            {"g5", "sad rain"},
            {"g6", "thumbs up yes ok"},
    };
    /** A 1x1 GIF image, served for every catalogue entry. */
    private static final byte[] GIF_BYTES = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    static void register(StubServer server) {
        server.get("search/thread", (request, state) -> {
            String query = String.valueOf(request.param("query")).toLowerCase(Locale.ROOT);
            List<Map<String, Object>> threads = new ArrayList<>();
            for (State.Thread thread : state.threads) {
                if (!query.isEmpty() && thread.name.toLowerCase(Locale.ROOT).contains(query)) {
                    Map<String, Object> json = new HashMap<>();
                    json.put("id", thread.id);
                    json.put("name", thread.name);
                    threads.add(json);
                }
            }
            Map<String, Object> body = new HashMap<>();
            body.put("status", "success");
            body.put("threads", threads);
            return body;
        });

        server.post("opinion/create", (request, state) -> {
            State.User user = request.user();
            String text = request.param("body");
            Matcher tag = Feeds.TAG.matcher(text == null ? "" : text);
            if (!tag.find()) throw new StubServer.HttpError(422, Accounts.result(0, "The body must carry a #tag."));
            State.Opinion opinion = new State.Opinion();
            opinion.userId = user.id;
            opinion.body = text;
            opinion.type = request.param("type") == null ? "none" : request.param("type");
            String community = request.param("community_id");
            opinion.communityId = community == null || community.isEmpty() ? 0 : Long.parseLong(community);
            switch (opinion.type) {
                case "IMAGE":
                    List<byte[]> images = request.files.getOrDefault("cover[]", request.files.get("cover"));
                    if (images == null || images.isEmpty() || images.size() > 3) {
                        throw new StubServer.HttpError(422, Accounts.result(0, "An image opinion takes 1 to 3 images."));
                    }
                    for (byte[] image : images) opinion.cover.add(server.fileUrl(state.store(image, "jpg")));
                    break;
                case "VIDEO":
                    List<byte[]> video = request.files.get("cover");
                    if (video == null) throw new StubServer.HttpError(422, Accounts.result(0, "A video opinion needs its video."));
                    opinion.cover.add(server.fileUrl(state.store(video.get(0), "mp4")));
                    List<byte[]> thumbnail = request.files.get("thumbnail");
                    if (thumbnail != null) opinion.thumbnail = server.fileUrl(state.store(thumbnail.get(0), "jpg"));
                    break;
                case "GIF":
                    if (request.param("cover") == null || request.param("cover").isEmpty()) {
                        throw new StubServer.HttpError(422, Accounts.result(0, "A GIF opinion needs its GIF."));
                    }
                    opinion.cover.add(request.param("cover"));
                    break;
                default:
                    break;
            }
            opinion.threadId = state.threadNamed(tag.group(1)).id;
            opinion.id = state.opinions.isEmpty() ? 1 : state.opinions.get(state.opinions.size() - 1).id + 1;
            state.opinions.add(opinion);
            for (State.User follower : state.users) {
                if (follower.following.contains(user.id)) {
                    state.notify(follower.id, user.id, "OPINION_CREATED", opinion.id, user.name + " shared a new opinion");
                }
            }
            Map<String, Object> body = Accounts.result(1);
            body.put("opinion", opinion(opinion));
            return body;
        });

        server.get("gif/search", (request, state) -> {
            String[] words = String.valueOf(request.param("q")).toLowerCase(Locale.ROOT).trim().split("\\s+");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String[] gif : GIFS) {
                boolean all = true;
                for (String word : words) all &= (" " + gif[1] + " ").contains(" " + word);
                if (all) {
                    Map<String, Object> json = new HashMap<>();
                    json.put("id", gif[0]);
                    json.put("media_url", server.baseUrl() + "gif/media/" + gif[0] + ".gif");
                    found.add(json);
                }
            }
            int limit = request.param("limit") == null ? 20 : Integer.parseInt(request.param("limit"));
            Map<String, Object> body = new HashMap<>();
            body.put("results", found.subList(0, Math.min(found.size(), limit)));
            return body;
        });
        server.get("gif/media/{name}", (request, state) -> GIF_BYTES);

        server.post("Polls/create", (request, state) -> {
            State.User user = request.user();
            String title = request.param("title");
            String description = request.param("description");
            if (Accounts.isEmpty(title) || Accounts.isEmpty(description)) {
                throw new StubServer.HttpError(422, Accounts.result(0, "The title and description are required."));
            }
            State.Poll poll = new State.Poll();
            for (int i = 1; i <= 4; i++) {
                String option = request.param("option" + i);
                if (!Accounts.isEmpty(option)) poll.options.add(option.trim());
            }
            if (poll.options.size() < 2) throw new StubServer.HttpError(422, Accounts.result(0, "A poll needs at least 2 options."));
            poll.id = state.polls.isEmpty() ? 1 : state.polls.get(state.polls.size() - 1).id + 1;
            poll.userId = user.id;
            poll.title = title;
            poll.description = description;
            String days = request.param("poll_duration");
            poll.durationDays = days == null ? 1 : Integer.parseInt(days);
            state.polls.add(poll);
            return Accounts.result(1, "Poll Created");
        });

        server.get("Polls/index2", (request, state) -> {
            request.user();
            List<State.Poll> open = new ArrayList<>();
            for (State.Poll poll : state.polls) if (isOpen(poll)) open.add(poll);
            return polls(state, open);
        });
        server.get("Polls/index3", (request, state) -> {
            request.user();
            List<State.Poll> closed = new ArrayList<>();
            for (State.Poll poll : state.polls) if (!isOpen(poll)) closed.add(poll);
            return polls(state, closed);
        });
        server.get("Polls/get_other_user_polls", (request, state) -> {
            request.user();
            String name = String.valueOf(request.header("username"));
            List<State.Poll> theirs = new ArrayList<>();
            for (State.Poll poll : state.polls) {
                State.User owner = state.user(poll.userId);
                if (String.valueOf(poll.userId).equals(name) || owner != null && (name.equals(owner.uniqueId) || name.equalsIgnoreCase(owner.name))) {
                    theirs.add(0, poll);
                }
            }
            return polls(state, theirs);
        });

        server.get("Polls/get_polls_individual", (request, state) -> {
            State.User user = request.user();
            State.Poll poll = pollBySlug(state, request.header("slug"));
            List<Map<String, Object>> options = new ArrayList<>();
            Map<String, Integer> chart = new LinkedHashMap<>();
            if (poll.options.isEmpty()) {
                for (String kind : new String[]{"upvote", "downvote", "neutral"}) chart.put(kind, 0);
                for (String vote : poll.votes.values()) {
                    String[] kindAndWeight = vote.split(" ");
                    chart.merge(kindAndWeight[0], Integer.parseInt(kindAndWeight[1]), Integer::sum);
                }
            } else {
                for (int i = 0; i < poll.options.size(); i++) {
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("id", i + 1);
                    option.put("poll_id", poll.id);
                    option.put("options", poll.options.get(i));
                    options.add(option);
                    chart.put(poll.options.get(i), 0);
                }
                for (String vote : poll.votes.values()) {
                    chart.merge(poll.options.get(Integer.parseInt(vote) - 1), 1, Integer::sum);
                }
            }
            Map<String, Object> body = Accounts.result(1);
            // The app parses both as JSON text (new JSONArray(...), new JSONObject(...)).
            body.put("poll_options", server.gson.toJson(options));
            Map<String, Object> pollChart = new HashMap<>();
            pollChart.put("zero_result", server.gson.toJson(chart));
            body.put("poll_chart", pollChart);
            boolean showResults = poll.votes.containsKey(user.id) || !isOpen(poll);
            body.put("total_votes", showResults ? (Object) poll.votes.size() : null);
            body.put("total_options", poll.options.size());
            return body;
        });

        server.post("Polls/store", (request, state) -> {
            State.User user = request.user();
            State.Poll poll = null;
            for (State.Poll p : state.polls) if (String.valueOf(p.id).equals(request.param("poll_id"))) poll = p;
            if (poll == null) throw new StubServer.HttpError(404, Accounts.result(0, "No such poll."));
            if (!isOpen(poll)) throw new StubServer.HttpError(422, Accounts.result(0, "This poll is closed."));
            if (poll.votes.containsKey(user.id)) throw new StubServer.HttpError(422, Accounts.result(0, "You have already voted."));
            String vote;
            if (poll.options.isEmpty()) {
                String kind = String.valueOf(request.param("voting_type"));
                int weight = request.param("voting") == null ? 1 : Integer.parseInt(request.param("voting"));
                if (!List.of("upvote", "downvote", "neutral").contains(kind) || weight < 1 || weight > 3) {
                    throw new StubServer.HttpError(422, Accounts.result(0, "Vote upvote, downvote or neutral, 1 to 3."));
                }
                vote = kind + " " + weight;
            } else {
                int select = request.param("select") == null ? 0 : Integer.parseInt(request.param("select"));
                if (select < 1 || select > poll.options.size()) throw new StubServer.HttpError(422, Accounts.result(0, "Choose one of the options."));
                vote = String.valueOf(select);
            }
            poll.votes.put(user.id, vote);
            state.notify(poll.userId, user.id, "ADDED_VOTE", poll.id, user.name + " voted on your poll " + poll.title);
            return Accounts.result(1);
        });
    }

    static boolean isOpen(State.Poll poll) {
        return System.currentTimeMillis() < poll.createdAt + poll.durationDays * DAY;
    }

    static State.Poll pollBySlug(State state, String slug) {
        for (State.Poll poll : state.polls) if (poll.slug.equals(slug)) return poll;
        throw new StubServer.HttpError(404, Accounts.result(0, "No such poll."));
    }

    /** A date as the app shows it: the part before the comma is the day. */
    static String date(long millis) {
        return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.US).format(new Date(millis));
    }

    /** A MyPollsResponse: {status, result, poll: [...]}. */
    static Map<String, Object> polls(State state, List<State.Poll> polls) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Poll poll : polls) list.add(poll(state, poll));
        Map<String, Object> body = Accounts.result(1);
        body.put("poll", list);
        return body;
    }

    /** A poll as Polls.Poll reads it. */
    static Map<String, Object> poll(State state, State.Poll poll) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", poll.id);
        json.put("user_id", String.valueOf(poll.userId));
        json.put("title", poll.title);
        json.put("description", poll.description);
        json.put("slug", poll.slug);
        json.put("poll_type", poll.options.isEmpty() ? "UDN" : "MCPS");
        json.put("visibility", isOpen(poll) ? 1 : 0);
        json.put("poll_votes", poll.votes.size());
        int comments = 0;
        for (State.Comment comment : state.comments) {
            if ("poll".equals(comment.parentType) && comment.parentId == poll.id && comment.replyTo == 0) comments++;
        }
        json.put("comments_count", comments);
        json.put("ends_at", date(poll.createdAt + poll.durationDays * DAY));
        json.put("created_at", date(poll.createdAt));
        State.User owner = state.user(poll.userId);
        // Picasso refuses "" but takes null (no picture).
        if (owner != null) json.put("user", Profiles.person(owner, Communities.image(owner.image)));
        return json;
    }

    /** A new opinion as my_feeds.Feed reads it (CreateArticleResponse.opinion). */
    static Map<String, Object> opinion(State.Opinion opinion) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", opinion.id);
        json.put("uuid", opinion.uuid);
        json.put("body", opinion.body);
        json.put("plain_body", opinion.body);
        json.put("type", opinion.type);
        json.put("cover", opinion.cover);
        json.put("cover_type", opinion.type);
        json.put("thumbnail", opinion.thumbnail == null ? "" : opinion.thumbnail);
        json.put("user_id", opinion.userId);
        json.put("thread_id", String.valueOf(opinion.threadId));
        json.put("platform", "android");
        json.put("created_at", date(opinion.createdAt));
        json.put("formatted_date", date(opinion.createdAt));
        json.put("views", 0);
        json.put("likes", 0);
        json.put("comments", 0);
        json.put("agree", 0);
        json.put("disagree", 0);
        return json;
    }
}
