/*
 * Growable array of primitive doubles: add appends, insert shifts the tail right, and clear resets
 * only the count, so the array is kept for reuse.
 */
package evdalor.pageeditor;


class DblVector {
  private final int capacityIncr=128;
  private int capacity=capacityIncr;
  private int count=0;
  private double [] v=new double[capacity];
  void clear() {
    count=0;
  }
  private final void _ensureCapacity(int minCapacity) {
 // Grows to the needed size plus 128 once that size reaches the array length: count 127 in a
 // 128-slot array grows to 256 on add.
 if (minCapacity >= v.length) {
  capacity=minCapacity+capacityIncr;
  double [] ov=v;
  v = new double[capacity];
  System.arraycopy(ov, 0, v, 0, count);
 }
  }
  void add(double x) {
  _ensureCapacity(count+1);
  v[count++]=x;
  }
  void set(double x, int index) {
    if (index>=count) throw new ArrayIndexOutOfBoundsException(index+" >= "+count);
  v[index]=x;
  }
  double get(int index) {
  return v[index];
  }
    void insert(double x, int index) {
    if (index>count) throw new ArrayIndexOutOfBoundsException(index+" > "+count);
    _ensureCapacity(count + 1);
    System.arraycopy(v, index, v, index + 1, count - index);
    v[index]=x;
    count++;
  }
  int size() {
  return count;
  }

}
