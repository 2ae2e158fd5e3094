/*
 * Hosts a JSynProject inside a viewer, either as an applet or from main in its own frame. init
 * builds the viewer and project and lays out the display and control panel. start fetches the
 * project's player, and stop and destroy halt that player if it is playing before stopping the
 * viewer. stop and destroy read musicPlayer, which only start assigns, so start must run before
 * either.
 */
package jallaZo;

import com.softsynth.jsyn.SynthAlert;
import com.softsynth.jsyn.SynthException;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;

import jv.object.PsMainFrame;
import jv.viewer.PvViewer;

public class JSynApplet extends Applet
{
  public Frame music_frame = null;
  protected PvViewer   music_viewer;    // Viewer.
  private Panel displayPanel;
  protected JSynProject musicProject;  // Project.
  protected JSynPlayer musicPlayer;  // Player.

  public void init()
  {
    // add viewer to applet
    music_viewer  = new PvViewer(this, music_frame);
    musicProject  = new JSynProject(this);
    music_viewer .addProject( musicProject );
    // The project is selected by the name it reports, so it must be added first for the lookup to
    // find it.
    music_viewer .selectProject( musicProject.getName() );

    // create layout
    setLayout(new BorderLayout());
    add( "Center", (Component) music_viewer.getDisplay() );
    add( "East", music_viewer.getPanel(10) );
  }
	public static void main( String args[] ) 
 {
    JSynApplet app = new JSynApplet();
	Frame frame = new PsMainFrame(app, args);
	frame.pack();
	// The frame is stored before init, so the viewer is built with this frame rather than null.
	app.music_frame = frame;
        app.init();
        app.start();
      // The size is set after pack, so it overrides the packed size with a fixed 810 × 610.
      frame.setSize(810, 610);
      frame.setVisible(true);
  }

  /** Finalize applet. */
  public void destroy() 
  {
    // Player errors are shown in an alert instead of being thrown, so the viewer is still
    // destroyed.
    if( musicPlayer.isPlaying() ) {
            try {
                musicPlayer.stop();

            } catch( SynthException e ) {
                SynthAlert.showError( this, e );
            }
        }
    music_viewer.destroy();
  }
  /** Enters applet. */
  public void start()
  {
    // start viewer.
    music_viewer.start();
    // The player is read from the project each time the applet is entered.
    musicPlayer=musicProject.musicPlayer;
  }
  
  /** Leaves applet. */
  public void stop()
  {
    if( musicPlayer.isPlaying() ) {
            try {
                musicPlayer.stop();
            } catch( SynthException e ) {
                SynthAlert.showError( this, e );
            }
        }
    // The viewer stops even when stopping the player failed.
    music_viewer.stop();

  }
}
