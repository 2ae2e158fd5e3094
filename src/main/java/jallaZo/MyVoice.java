/*
 * Keeps one player's notes in a Vector sorted by start time. It filters them by play index,
 * derives an instrument number from the player, and takes the total length from the last note.
 */
package jallaZo;

import java.util.Vector;

class MyVoice {
  
  int player;
  private Vector notes;
  
  public MyVoice(int player){
    
    this.player = player;
    notes = new Vector();
    
  }
  
  public void addNote(MyNote note){
    if (notes.size() == 0){
      notes.addElement(note);
    }else{
      int i = 0;
      int st = note.getStartTime();
      // The loop stops at the first note that starts at or after the new one, so a new note with
      // an equal start time goes before the existing ones.
      while (i < notes.size() && st > ((MyNote) notes.elementAt(i)).getStartTime()) {i++;}
      notes.insertElementAt(note, i);
    }
  }
  
  public Vector getIndexNotes(int playIndex){
    Vector indexNotes = new Vector();
    for (int i = 0; i < notes.size(); i++){
      if (playIndex == ((MyNote) notes.elementAt(i)).getPlayIndex()){
        indexNotes.addElement(notes.elementAt(i));
      }
    }
    return indexNotes;
  }
  
  public Vector getNotes(){
    // This returns the internal Vector itself, so adding to it directly bypasses the sorted
    // insert.
    return notes; 
  }
  
  public int getInstrument(){
    // one instrument per block of twelve players, counted from 1
    return (player - (player%12))/12+1;
  }
  
  public int getPlayer(){
    return player; 
  }
  
  public void setPlayer(int player){ 
    this.player = player;
  }
  
  public double getTotalDurationInTicks(){
    // This uses the note that is last in start order, so a longer earlier note is not counted. An
    // empty voice makes elementAt(-1) throw.
    double lastST = ((MyNote) notes.elementAt(notes.size() - 1)).getStartTimeInTicks();    
    double lastD = ((MyNote) notes.elementAt(notes.size() - 1)).getDurationInTicks();
    return lastST+lastD;
  }
  
  public  int getLastStartTime(){
    return ((MyNote) notes.elementAt(notes.size() - 1)).getStartTime();    
  }

}
