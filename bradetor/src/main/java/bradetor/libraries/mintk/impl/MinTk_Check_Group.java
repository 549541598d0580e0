/*
 * Types a check group as a GroupCollector_ with its own COMPONENT tag, outside MinTk_Component.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.GroupCollector_;

public interface MinTk_Check_Group extends GroupCollector_{
	static final String COMPONENT="CHECK-GROUP";
}
