/*
 * Int-to-int map that spreads keys over 128 lazily created IntTable buckets by key modulo 128.
 * incr counts occurrences, and getKey_fromBigValue picks the key with the largest value.
 */
package evdalor.pageeditor;

public class IntHashTable {
  private final int hashMod = 128;
  private IntTable[] hashTable = new IntTable[hashMod];
  public void clear() {
    for (int i = 0; i < hashTable.length; i++) {
      IntTable itab = hashTable[i];
      if (itab != null)  itab.clear();
    }
  }
  void put(int k, int v) {
    // Keys must be non-negative: a negative key gives a negative remainder, and the array access
    // throws.
    int m = k % hashMod;
    if (hashTable[m] == null) hashTable[m] = new IntTable();
    hashTable[m].put(k, v);
  }

  void incr(int k) {
    int m = k % hashMod;
    if (hashTable[m] == null) hashTable[m] = new IntTable();
    hashTable[m].incr(k);
  }
  int get(int k) {
    int m = k % hashMod;
    if (hashTable[m] != null) {
      return hashTable[m].get(k);
    }
    return -1;
  }
  IntTable[] getHashTable() {
    return hashTable;
  }
  int getKey_fromBigValue() {
   int res = -1;
   int refv = -1;
   // Strict greater-than keeps the first maximum in bucket order, then insertion order; the result
   // is -1 if the map is empty or no value exceeds -1.
   for (int i = 0; i < hashTable.length; i++) {
     IntTable itab = hashTable[i];
     if (itab!=null) {
      int[]kmap=itab.getKeys();
      int[]vmap=itab.getVals();
      int s=itab.getCount();
       for (int j = 0; j < s; j++) {
        if (vmap[j]>refv){
          res = kmap[j];
          refv = vmap[j];
        }
     }
    }
   }
   return res;
  }
}
