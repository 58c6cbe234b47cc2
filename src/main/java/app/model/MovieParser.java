/*
 * Maps service JSON objects to Movie and Song by copying each known key into the matching public
 * field. parse is a plain alias of parseMovie. Both use JSONObject's opt getters, so a missing key
 * never throws and every object gets a fully assigned result.
 */
package app.model;

import org.json.JSONObject;

/**
 * Builds Movie and Song objects from the web service's JSON. Missing keys give 0 or "".
 */
public class MovieParser {

    public static Movie parse(JSONObject object) {
        return parseMovie(object);
    }

    public static Movie parseMovie(JSONObject object) {
        Movie movie = new Movie();
        // optInt converts a numeric string as well, and falls back to 0 when the value is missing
        // or not a number.
        movie.id = object.optInt("MovieId");
        movie.name = object.optString("MovieName");
        // Dates are kept as the raw text received; nothing here parses or checks them.
        movie.releaseDate = object.optString("Release_Date");
        movie.actors = object.optString("Actors");
        movie.updateDate = object.optString("ModifiedDate");
        // localDate comes from EntryDate and updateDate from ModifiedDate, so field names differ
        // from the keys they are read from.
        movie.localDate = object.optString("EntryDate");
        movie.description = object.optString("Description");
        movie.director = object.optString("Director");
        movie.language = object.optString("Language");
        movie.country = object.optString("Country");
        movie.awards = object.optString("Awards");
        movie.writer = object.optString("Writer");
        movie.rated = object.optString("Rated");
        movie.runtime = object.optString("Runtime");
        movie.genre = object.optString("Genre");
        movie.metascore = object.optString("Metascore");
        // These two keys are lowercase, unlike the capitalized keys around them. Lookup is
        // case-sensitive, so the spelling must match the service exactly.
        movie.imdbRating = object.optString("imdbRating");
        movie.imdbVotes = object.optString("imdbVotes");
        movie.wikiLink = object.optString("Wiki_Link");
        movie.dialogUpdateDate = object.optString("DialogueModifiedDate");
        return movie;
    }

    public static Song parseSong(JSONObject object) {
        Song song = new Song();
        song.id = object.optInt("SongId");
        song.movieId = object.optInt("MovieId");
        song.name = object.optString("SongName");
        song.releaseDate = object.optString("Release_Date");
        // artist takes the Singer key, while actorName below takes the Actors key.
        song.artist = object.optString("Singer");
        song.lyrics = object.optString("Lyrics");
        song.localDate = object.optString("EntryDate");
        // A song keeps two modified dates: updateDate from ModifiedDate and songModifyDate from
        // SongModifiedDate.
        song.updateDate = object.optString("ModifiedDate");
        song.songModifyDate = object.optString("SongModifiedDate");
        song.actorName = object.optString("Actors");
        song.movieName = object.optString("MovieName");
        song.language = object.optString("Language");
        song.music = object.optString("Music");
        song.viewCount = object.optInt("ViewCount");
        return song;
    }
}
