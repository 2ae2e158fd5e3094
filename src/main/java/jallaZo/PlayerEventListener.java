package jallaZo;

public interface PlayerEventListener {
  public void playerStarted(int startTime);
  public void playerStopped();
  public void playerPaused();
  public void playerLooping();
}
