package app.music.core.listener;

public interface SongListener {
}
