/*
 * Wraps a StringBuilder as a chainable text buffer. Each append returns this, and appendTo copies
 * the current text into a parent's buffer.
 */
package evdalor.rapportsforge.shtml;

public class Atom {
	private StringBuilder sb = new StringBuilder();
	
	public void clear() {
		sb.setLength(0);
	}
	public StringBuilder getSb() {
		return sb;
	}
	public Atom append(char v) {sb.append(v);return this;}
	public Atom append(String v){sb.append(v);return this;}
	public Atom append(Atom atom){sb.append(atom.sb);return this;}
	@Override
	public String toString(){return sb.toString();}
	public void appendTo(Atom parent){parent.getSb().append(sb);}
}
