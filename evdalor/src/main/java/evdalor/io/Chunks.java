package evdalor.io;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class Chunks {
	
	private Hashtable                chunks      = new Hashtable();
	private final float              loadfactor  = 0.75f;
	private ArrayList                serials     = new ArrayList();
	private int mem_corruptions = 0;
	
	public Chunks() {
		super();
	}

	public Chunks(int capacity) {
		super();
		int icap = (int) ((float) capacity / loadfactor) + 10;
		chunks = new Hashtable(icap,loadfactor);
		serials = new ArrayList(capacity);
	}
	
	/**
	 * Add the Chunk chunk in table
	 * @param object Object to chunk
	 * @return Object handle
	 */
	public Object addChunk(Object object) {
		if (object == null) {
			throw new RuntimeException("Memory corruption");
		}
		Chunk chunk = (Chunk) chunks.get(object);
		if (chunk == null) {
			chunk = new Chunk(object);
			chunks.put(object,chunk);
		}
		else {
			chunk.addLock();
		}
		return( chunk.getObject() );
	}

	/**
	 * Force addition without shared copies, giving the chunk the next serial number.
	 * @param object Object to chunk
	 * @return the same object
	 */
	public final Object forceChunk(Object object) {
		if (object == null) {
			throw new RuntimeException("Memory corruption");
		}
		Chunk chunk = new Chunk(object);
		chunk.setSerial(serials.size());
		serials.add(chunk);
		chunks.put(object,chunk);
		return( object );
	}
	
	/**
	 * Redo serial numbers in case of dramatic changes in chunks
	 */
	public void reserial() {
		Collection ec= chunks.values();
		Iterator ei = ec.iterator();
		int i=0;
		serials = new ArrayList(ec.size());
		while (ei.hasNext()) {
			serials.add( ((Chunk)(ei.next())).setSerial(i++) );
		}
	}
	
	/**
	 * Return Chunk from a given chunked Object
	 * @param object Chunked object to find
	 * @return Corresponding Chunk
	 */
	public final Chunk getChunk(Object object) {
		if (object == null) {
			throw new RuntimeException("Memory corruption");
		}
		Chunk chunk = (Chunk) chunks.get(object);
		return( chunk );
	}
	
	public final int getSerial(Object object) {
		if (object == null) {
			throw new RuntimeException("Memory corruption");
		}
		return( getChunk(object).getSerial() );
	}
	
	public final Chunk getChunk(int serial) {
		Chunk chunk = (Chunk) serials.get(serial);
		chunk.addLock();
		return( chunk );
	}
	
	/**
	 * Return total number of chunked objects
	 * @return Total number of chunked objects
	 */
	public final int size() {
		return( chunks.values().size() );
	}
	
	public final boolean isStringIn(String s, String object, int pid) {
		if (s.length() > object.length()) {
			return( false );
		}
		Chunk chunk = this.getChunk(object);
		if (chunk == null) {
			chunk = new Chunk(object);
			chunks.put(object, chunk);
			chunk.setProcId(pid);
			chunk.setProcStatus(object.toUpperCase().indexOf(s) >= 0);
		} else if (chunk.getProcId() != pid) {
			chunk.setProcId(pid);
			chunk.setProcStatus(object.toUpperCase().indexOf(s) >= 0);
		}
		return( chunk.isProcStatus() );
	}
	
	public float getDeflatedFactor() {
		int es = 0;
		Collection ec = chunks.values();
		int ne = ec.size();
		Iterator ei = ec.iterator();
		while (ei.hasNext()) {
			es += ((Chunk)(ei.next())).getUseCnt();
		}
		return( 1.0f - ((float) ne / es) );
	}
	
}
