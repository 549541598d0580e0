/*
 * Bundles MinTk_Component with Titled_, Collector_ and ParentAppendable_ into one base type that
 * adds no members.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.Collector_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_AbstractPanel extends MinTk_Component,Titled_,Collector_,ParentAppendable_{

}
