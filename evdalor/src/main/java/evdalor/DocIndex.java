/*
 * Keeps Facture documents in a list, with lookup by id and in-place exchange sorts by id.
 */
package evdalor;

import java.util.ArrayList;

public class DocIndex extends ArrayList {

	public Facture get(int index) {
		return (Facture)super.get(index);
	}

	public Facture getFromId(long id) {
		// Scans from the end, so among duplicate ids the one with the highest index wins; returns
		// null if none matches.
		for(int i=size()-1; i>=0;) {
			Facture f = get(i--);
			if(f.getId()==id) return f;
		}
		return null;
	}

	public final DocIndex sort() {
		if(size()<=1) return this;
		// Swaps any later smaller id into slot i and tracks it in vs1, so slot i ends with the
		// minimum. For example, ids 3,1,2 become 1,3,2 and then 1,2,3.
		for(int i=0; i<size()-1; i++) {
			long vs1 = get(i).getId();
			for(int j=i+1; j<size(); j++) {
				long vs2 = get(j).getId();
				if(vs1>vs2) {
					Facture t = get(j);
					set(j,get(i));
					set(i,t);
					vs1=vs2;
				}
			}
		}
		return this;
	}

	public final DocIndex sort_reversed() {
		if(size()<=1) return this;
		for(int i=0; i<size()-1; i++) {
			long vs1 = get(i).getId();
			for(int j=i+1; j<size(); j++) {
				long vs2 = get(j).getId();
				if(vs1<vs2) {
					Facture t = get(j);
					set(j,get(i));
					set(i,t);
					vs1=vs2;
				}
			}
		}
		return this;
	}
}
