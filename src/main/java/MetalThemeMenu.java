import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Radio menu with one item per theme in the array, plus th as a last extra item. Selecting an item
 * switches the Metal theme.
 */
public class MetalThemeMenu extends JMenu 
	implements ActionListener {

	MerlinMetalTheme[] themes;
	Merlin parent;
	ButtonGroup group;
	MetalTheme theme0;
	
	public MetalThemeMenu( String name, MerlinMetalTheme[] themeArray,
		MetalTheme th, Merlin pa, ButtonGroup gr ) {
		// assign name
		super(name);

		// assign themeArray
		themes = themeArray;
		parent=pa;
		group=gr;

		// add an entry for each theme
		JRadioButtonMenuItem item;
		// Loop over all themes and set up a menu item
		for ( int i = 0; i < themes.length; i++ ) {
			item = new JRadioButtonMenuItem( themes[ i ].getName() );
			group.add( item );
			this.add( item );
			// The action command is the theme index, which actionPerformed parses back.
			item.setActionCommand( i+"" );
			item.addActionListener( this );
			// An item starts selected only if Metal was the startup look and feel and its index
			// equals parent.seltheme.
			if ((i==parent.seltheme)&&(parent.startLookAndFeel.equals(parent.metal)))
				item.setSelected(true);
		}
		theme0=th;
		item = new JRadioButtonMenuItem(theme0.getName());
		group.add( item );
		this.add( item );
		// th gets index themes.length, one past the array. actionPerformed maps that index back to
		// theme0.
		item.setActionCommand( themes.length+"" );
		item.addActionListener( this );
		if ((themes.length==parent.seltheme)&&(parent.startLookAndFeel.equals(parent.metal)))
			item.setSelected(true);
	}

	// Change the theme to match which menu item was selected
	public void actionPerformed( ActionEvent e ) {

		String numStr = e.getActionCommand();

		// get the theme that corresponds to the numStr 
		// value which was part of the ActionEvent and set 
		// the current theme to this new theme
		MetalTheme selectedTheme;
		int actsel=Integer.parseInt(numStr);
		if (actsel<themes.length)
			selectedTheme= themes[actsel];
		else
			selectedTheme = theme0;
		// Metal reads its theme when the look and feel is installed, so the theme has to be set
		// before setLookAndFeel.
		MetalLookAndFeel.setCurrentTheme( selectedTheme );
		// seltheme is stored before the look and feel loads, so it keeps the new index even if
		// loading fails.
		parent.seltheme=Integer.parseInt(numStr);
		parent.currentLookAndFeel=parent.metal;
		try {
			// and finally, set the look and feel for Merlin
			UIManager.setLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
			// The three size items are enabled only for array themes whose getcanchange is true.
			// theme0 always disables them.
			if ((actsel<themes.length)&&(themes[actsel].getcanchange())){
				parent.mifpls.setEnabled(true);
				parent.mifmin.setEnabled(true);
				parent.mifdef.setEnabled(true);
			}
			else {
				parent.mifpls.setEnabled(false);
				parent.mifmin.setEnabled(false);
				parent.mifdef.setEnabled(false);
			}
		}
		catch ( ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex ) {
			System.err.println( "Failed loading Metal" );
			System.err.println( ex.getMessage() );
		}
	}
}
