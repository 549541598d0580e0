/*
 * Runs a case-insensitive substring search over String chunks and caches each answer on the chunk,
 * stamped with this searcher's procId. setStringToFind must be called before searching, since proc
 * looks for the upper-cased copy it stores.
 */
package evdalor.io;

public class ChunkProc {

	private int procId;
	private String stringToFind;
	private String workToFind = null;
	
	public ChunkProc() {
		procId = 0;
		stringToFind = null;
	}

	public final int getProcId() {
		return procId;
	}

	public final void setProcId(int procId) {
		this.procId = procId;
	}
	
	public void proc(Chunk chunk) {
		Object o = chunk.getObject();
		if (o instanceof String) {
			chunk.setProcStatus(((String) o).toUpperCase().indexOf(workToFind) >= 0);
		}
	}
	
	public boolean getProcStatus(Chunk chunk) {
		if (chunk.getProcId() == procId) {
			return (chunk.isProcStatus());
		}
		proc(chunk);
		chunk.setProcId(procId);
		return( chunk.isProcStatus() );
	}

	public String getStringToFind() {
		return stringToFind;
	}
	
	public void setStringToFind(String stringToFind) {
		this.stringToFind = stringToFind;
		this.workToFind = stringToFind.toUpperCase();
	}
}
