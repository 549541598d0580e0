/*
 * Wraps a CardLayout and remembers the name of the card most recently passed to show. Callers can
 * then ask which card is on screen without querying the layout. Both methods are synchronized on
 * this object, so isShown sees the name stored by the latest show.
 */
package evdalor;

import java.awt.CardLayout;
import java.awt.Container;

//**************************************************************************************************************
public class MyCardLayout 
//**************************************************************************************************************
{

	String currentCardName = null;
	CardLayout cardLayout = null;

	//**********************************************************
	public MyCardLayout(CardLayout cardLayout)
	//**********************************************************	
	{
		this.cardLayout = cardLayout;
	}

	//**************************************************************************
	public synchronized void show(Container parent, String name) 
	//**************************************************************************
	{
		currentCardName = name;
		// The name is recorded even when there is no layout, so isShown can report a card that was
		// never actually displayed.
		if(cardLayout != null) cardLayout.show(parent, name);
		else System.out.println("MyCardLayout (cardLayout = null !!!)...");
	}

	// De facto Synchronisation (bloc synhronized)
	//**************************************************************************
	public synchronized boolean isShown(String name)
	//**************************************************************************
	{
		boolean res = false;
		// Before any show, the answer is false. Once a name has been stored, name must not be
		// null, because compareTo would throw.
		if(currentCardName != null) if(currentCardName.compareTo(name) == 0) res = true;
		
		return res;
	}
	
}
