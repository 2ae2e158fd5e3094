/*
 * A single callback that receives an integer time and an offset on each tick.
 */
package jallaZo;

public interface PlayerTimeEventListener {
  public void tick(int time, int offset);
}
