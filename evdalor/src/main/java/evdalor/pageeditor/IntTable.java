/*
 * Small unsorted int-to-int map held in parallel key and value arrays and searched linearly. mink
 * and maxk bound every stored key, so inserting a key outside that range skips the duplicate scan,
 * and looking one up returns -1 at once.
 */
package evdalor.pageeditor;


class IntTable{
  private int maxk=0;
  private int mink=0;
  private final int capacityIncr=10;
  private int capacity=capacityIncr;
  private int count=0;
  private int[] keys=new int[capacity];
  private int[] vals=new int[capacity];
  void clear() {
    maxk=0;
    mink=0;
    count=0;
  }
private void _ensureCapacity(int minCapacity){
if(minCapacity >= keys.length){
// Growth doubles the need and adds 10: count 9 in a 10-slot array grows to 30 on insert.
capacity=(minCapacity*2)+capacityIncr;
int[]okeys=keys;
int[]ovals=vals;
keys=new int[capacity];
vals=new int[capacity];
System.arraycopy(okeys, 0, keys, 0, count);
System.arraycopy(ovals, 0, vals, 0, count);
}
}
void ensureCapacity(int minCapacity){
_ensureCapacity(minCapacity);
}
  void put(int k, int v) {
    // The first key sets both bounds, then falls through to the empty scan and is appended.
    if(count==0){
     maxk=k;
    mink=k;
    }
   else if (k<mink||k>maxk) {
     _ensureCapacity(count+1);
      mink=(k<mink)?k:mink;
      maxk=(k>maxk)?k:maxk;
      keys[count]=k;
      vals[count++]=v;
      return;
   }
   for(int i=0;i<count;i++){
     if(keys[i]==k){
       vals[i]=v;
      return;
     }
   }
    _ensureCapacity(count+1);
    mink=(k<mink)?k:mink;
    maxk=(k>maxk)?k:maxk;
    keys[count]=k;
    vals[count++]=v;
  }

  void incr(int k) {
   // A new key starts at 1; the range only widens, even from the 0,0 bounds of an empty table.
   if(k<mink||k>maxk){
    _ensureCapacity(count+1);
     mink=(k<mink)?k:mink;
     maxk=(k>maxk)?k:maxk;
     keys[count]=k;
     vals[count++]=1;
     return;
   }
   for(int i=0;i<count;i++){
     if(keys[i]==k){
       vals[i]++;
      return;
     }
   }
  _ensureCapacity(count+1);
   mink=(k<mink)?k:mink;
   maxk=(k>maxk)?k:maxk;
   keys[count]=k;
   vals[count++]=1;
  }
  int get(int k) {
   if(k<mink||k>maxk) return -1;
   for(int i=0;i<count;i++) if(keys[i]==k) return vals[i];
   return -1;
  }
int[]getKeys(){
return keys;
}
int[]getVals(){
return vals;
}
int getCount(){
return count;
}

}
