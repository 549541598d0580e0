package evdalor.pageeditor;

/**
 * Bounded first-in first-out buffer between the layout pass that produces PEObjBatch items and
 * the PEObjects thread that consumes them. put waits while it is full, take while it is empty.
 * A null item is accepted: it is the end marker that stops the consumer.
 */
public class PEObjBoundedBuffer {
    private final PEObjBatch[] items;
    private int head = 0;
    private int count = 0;

    public PEObjBoundedBuffer() {
        this(256);
    }

    public PEObjBoundedBuffer(int capacity) {
        items = new PEObjBatch[capacity];
    }

    public synchronized void put(PEObjBatch item) throws InterruptedException {
        while (count == items.length)
            wait();
        items[(head + count) % items.length] = item;
        count++;
        notifyAll();
    }

    public synchronized PEObjBatch take() throws InterruptedException {
        while (count == 0)
            wait();
        PEObjBatch item = items[head];
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        notifyAll();
        return item;
    }
}
