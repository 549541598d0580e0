package evdalor;

import javax.swing.DefaultListModel;

/**
 * List model of ListDialog2.
 */
public class MyListModel extends DefaultListModel {
}
