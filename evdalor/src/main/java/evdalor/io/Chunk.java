/*
 * Wraps one object for Chunks with a use count, a serial position and a cached search result. The
 * object's hash code is stored when the object is set and returned by hashCode, so a Chunk hashes
 * like its object and a non-null object is required there. Serial, procId and procStatus are
 * filled in by Chunks and ChunkProc.
 */
package evdalor.io;

public class Chunk {

	private Object object;
	private int useCnt;
	private int serial;
	private int hashcode;
	private int procId;
	private boolean procStatus;
	
	public Chunk() {
		object = null;
		useCnt = 0;
		serial = 0;
		hashcode = 0;
		procId = 0;
		procStatus = false;
	}
		
	public Chunk(Object object) {
		this.object = object;
		useCnt = 1;
		serial = 0;
		hashcode = object.hashCode();
	}
	
	public final Object getObject() {
		return( object );
	}
	
	public final void setObject(Object object) {
		this.object = object;
		hashcode = object.hashCode();
	}
	
	public final void clear() {
		useCnt = 0;
		object = null;
		serial = 0;
		hashcode = 0;
	}
	
	public final int getUseCnt() {
		return( useCnt );
	}
	
	public final void setUseCnt(int useCnt) {
		this.useCnt = useCnt;
	}
	
	public final void addLock() {
		useCnt++;
	}
	
	/**
	 * Returns true once the count reaches zero or lower, e.g. from 1 after a single removal.
	 */
	public final boolean remLock() {
		return( --useCnt <= 0 );
	}

	@Override
	public final int hashCode() {
		return( this.hashcode );
	}
	
	public final int getSerial() {
		return( serial );
	}
	
	public final Chunk setSerial(int serial) {
		this.serial = serial;
		return( this );
	}

	public final int getProcId() {
		return procId;
	}

	public final void setProcId(int procId) {
		this.procId = procId;
	}

	public final boolean isProcStatus() {
		return procStatus;
	}

	public final void setProcStatus(boolean procStatus) {
		this.procStatus = procStatus;
	}
	
}
