/*
 * Adds Shift+Down and Shift+Up as keys that move focus to the next or previous component, after
 * the default focus handling has seen the event. Focus moves only on the key press, and the
 * release is consumed too.
 */
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.DefaultFocusManager;

  class MerlinFocusManager extends DefaultFocusManager
  {
      public void processKeyEvent(Component focusedComponent,
        KeyEvent key)
        {
          super.processKeyEvent(focusedComponent, key);
	  if (key.getKeyCode() == KeyEvent.VK_DOWN && key.isShiftDown()) {
	      if (key.getID() == KeyEvent.KEY_PRESSED) {
		  focusNextComponent(focusedComponent);
	      }
	      key.consume();
	  }
	  if (key.getKeyCode() == KeyEvent.VK_UP && key.isShiftDown()) {
	      if (key.getID() == KeyEvent.KEY_PRESSED) {
		  focusPreviousComponent(focusedComponent);
	      }
	      key.consume();
	  }
        }
  }
