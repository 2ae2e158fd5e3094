/*
 * Holds one note's start time, duration, velocity, pitch and play index as ints, and converts them
 * into frame-rate-scaled ticks, a frequency in hertz and a 0-to-1 amplitude.
 */
package jallaZo;

import com.softsynth.jsyn.Synth;

class MyNote {
  
  private int startTime, duration, velocity, pitch;
  
  private int playIndex;
  
  /**
   * The defaults are time zero, length 100, velocity 100 and pitch 6900, which getFrequ maps to
   * 440 Hz.
   */
  MyNote(){
    startTime = 0;
    duration = 100;
    velocity = 100;
    pitch = 6900;
    playIndex = 0;
  }
  
  MyNote(int startTime, int pitch, int velocity, int duration, int playIndex){  
    this.startTime = startTime;
    this.pitch = pitch;
    this.velocity = velocity;
    this.duration = duration;
    this.playIndex = playIndex;
  }
  
  protected int getStartTime(){
    return startTime;
  }
 
  protected double getStartTimeInTicks(){
    // The value is scaled by frame rate over 64000. At 44100 frames per second the rate is
    // 0.6890625, so a start time of 1000 gives about 689.06 ticks.
    double rate = Synth.getFrameRate()/64000.0;                 
    return rate*startTime;
  }
  
  protected int getPlayIndex(){
    return playIndex;
  }
  
  protected int getDuration(){
    return duration;
  }
  
  protected double getDurationInTicks(){
    double rate = Synth.getFrameRate()/64000.0;                 
    return rate*duration;
  }

  protected int getVelocity(){
    return velocity;
  }

  protected int getPitch(){
    return pitch;
  }

  protected void setStartTime(int startTime){
    this.startTime = startTime;
  }
  
  protected void setPlayIndex(int playIndex){
    this.playIndex = playIndex;
  }

  protected void setDuration(int duration){
    this.duration = duration;
  }

  protected void setVelocity(int velocity){
    this.velocity = velocity;
  }

  protected void setPitch(int pitch){
    this.pitch = pitch;
  }

  protected double getFrequ(){
    // Pitch counts 1200 per octave from 6900 = 440 Hz, so 8100 gives 880 Hz and 5700 gives 220 Hz.
    return 440.0*Math.exp((pitch-6900)*Math.log(2)/1200);
  }

  protected double getAmplitude(){
    // Velocity 127 gives 1.0 and 64 gives about 0.504.
    return velocity/127.0;
  }
  
}
