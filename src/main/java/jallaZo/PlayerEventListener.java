/*
 * Callbacks for player state: started with an index, stopped, paused, looping.
 */
package jallaZo;

public interface PlayerEventListener {
  public void playerStarted(int ind);
  public void playerStopped();
  public void playerPaused();
  public void playerLooping();
}
