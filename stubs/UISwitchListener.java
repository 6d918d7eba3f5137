/*
 * Small replacement for the UISwitchListener helper class of the Swing demos; only the members the
 * project calls. Registered on the UIManager, it updates the UI of a component tree whenever the
 * look and feel changes.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class UISwitchListener implements PropertyChangeListener {

    /** the root of the component tree that follows look-and-feel changes */
    JComponent componentToSwitch;

    public UISwitchListener(JComponent c) {
        componentToSwitch = c;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if ("lookAndFeel".equals(e.getPropertyName())) {
            SwingUtilities.updateComponentTreeUI(componentToSwitch);
            componentToSwitch.invalidate();
            componentToSwitch.validate();
            componentToSwitch.repaint();
        }
    }
}
