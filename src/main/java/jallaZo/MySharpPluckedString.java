/*
 * Wraps a new SharpPluckedString voice as a stereo JSynInstrument named "Pluck", and keeps it
 * typed in unitPluck.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;

public class MySharpPluckedString extends JSynInstrument{
  SharpPluckedString unitPluck;

  public MySharpPluckedString(SynthBusInput bus_L, SynthBusInput bus_R) {
    super("Pluck", bus_L, bus_R, new SharpPluckedString());
    unitPluck = (SharpPluckedString) super.unitNote;
  }
}
