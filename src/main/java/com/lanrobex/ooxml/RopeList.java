/*
 * Maps int positions to elements in two levels: a NodeIndex of ChunkNodes, each node holding up to
 * 512 ascending offsets with their values. Offsets inside a node are local, measured from the
 * previous node's index entry (node 0 from zero), and each node's index entry is the global
 * position of its last element, with an empty node 0 holding Integer.MIN_VALUE. Moving index
 * entries from one node onward therefore moves every later position without rewriting later nodes,
 * which is how deletes and extendAt shift content. Mid-list inserts, deleteRange and clearRange
 * bump modCount, which RopeIterator checks against the value it saw when created.
 */
package com.lanrobex.ooxml;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import javax.annotation.Nonnegative;
import javax.annotation.Nullable;

import junit.framework.Assert;

public class RopeList<T extends Serializable> implements PositionalList, Externalizable {

    static final int MAX_CHUNK_SIZE = 512;

    public static final class NodeIndex<T extends Serializable> extends OffsetArray<ChunkNode<T>> {

        public NodeIndex() {
            super();
            // Node 0 starts empty with entry Integer.MIN_VALUE, so the first insert is always past
            // it and raises the entry to that position.
            ChunkNode<T> initNode = new ChunkNode<T>();
            // First node, start at the start
            offsets[0] = Integer.MIN_VALUE;
            elements[0] = initNode;
            size = 1;
        }

        protected NodeIndex(int count) {
            super(count);
        }

        public final void insert(T text, final int position) {
            Assert.assertTrue(size > 0);
            int nodeNum = findIndex(position);
            // A position past the last node's entry goes to the last node.
            if (nodeNum == size) nodeNum--;
            ChunkNode<T> node = getElement(nodeNum);
            int off = toLocal(nodeNum, position);
            // No split when the node has room, or when the local offset already exists and
            // insertAt simply overwrites it.
            if (node.count() < MAX_CHUNK_SIZE || node.hasOffset(off)) {
                node.insertAt(off, text);
                // Appending past a node's end moves its entry to the new last position; only the
                // last node can receive such a position.
                if (position > offsets[nodeNum]) {
                    Assert.assertEquals(size - 1, nodeNum);
                    offsets[nodeNum] = position;
                }
            } else {
                // The node is full: split it when the position falls inside the list, otherwise
                // start a new node after the last one.
                int maxPos = removeLast();  // Offset of the last node.

                final int newNodeNum = nodeNum + 1;
                ChunkNode<T> newNode = new ChunkNode<T>();
                if (position <= maxPos) {
                    // The index slot is opened before the split so a failure can be undone:
                    // resize(newNodeNum + 1, -1) moves the tail back over the empty slot before
                    // rethrowing.
                    resize(newNodeNum, 1);
                    try {
                        node.splitInsert(off, text, newNode);
                    } catch (RuntimeException e) {
                        resize(newNodeNum + 1, -1);
                        throw e;
                    } catch (Error e) {
                        resize(newNodeNum + 1, -1);
                        throw e;
                    }
                    // Both entries are recomputed from each node's last local offset. The new
                    // node's offsets are local to the old node's last offset, which the split does
                    // not change, so they convert through the updated entry at nodeNum.
                    offsets[nodeNum] = toGlobal(nodeNum, node.removeLast());
                    elements[newNodeNum] = newNode;
                    offsets[newNodeNum] = toGlobal(newNodeNum, newNode.removeLast());
                } else {
                    // Only the last node can be full and still receive a position past maxPos.
                    if (newNodeNum != size) throw new IllegalStateException();
                    size = insertGap(newNodeNum, 1);
                    // The new node holds one element, local to the last node's entry, so its own
                    // entry becomes position.
                    newNode.append(toLocal(newNodeNum, position), text);
                    elements[newNodeNum] = newNode;
                    offsets[newNodeNum] = toGlobal(newNodeNum, newNode.removeLast());
                }
            }
        }

        /**
         * The node index grows in steps of 64 nodes.
         */
        protected final int capacity() {
            return 64;
        }

        /**
         * moveNeeded true deletes the range and pulls later positions down by end - start; false
         * only removes the elements and leaves later positions where they were.
         */
        public final void removeRange(final int start, final int end, boolean moveNeeded) {
            Preconditions.checkArgument(start <= end);
            final int deleteCount = end - start;
            int startNodeIndex = findIndex(start);
            int endNodeIndex = findIndex(end);
            // Both ends fall in one node: remove the elements between the two local indexes and,
            // when moving, pull that node's later offsets and every index entry from this node on
            // down by deleteCount.
            if((startNodeIndex == endNodeIndex)) {
                if (startNodeIndex < size) {
                    ChunkNode<T> startNode = getElement(startNodeIndex);
                    final int ss = startNode.findIndex(toLocal(startNodeIndex, start));
                    final int es = startNode.findIndex(toLocal(startNodeIndex, end));
                    Preconditions.checkPositionIndexes(ss, es, startNode.count());
                    startNode.removeRange(ss, es);
                    if(moveNeeded){
                        startNode.decrementAt(ss, deleteCount);
                        decrementAt(startNodeIndex, deleteCount);
                    }
                }
            } else if (startNodeIndex < endNodeIndex) {
                if (startNodeIndex < size) {
                    ChunkNode<T> startNode = getElement(startNodeIndex);

                    int startOffset = startNode.findIndex(toLocal(startNodeIndex, start));
                    if (startOffset >= startNode.count()) {
                        throw new RuntimeException();
                    }

                    // Global base of the end node, i.e. the previous node's entry, read before any
                    // entry changes.
                    int n2_off = toGlobal(endNodeIndex, 0);

                    // Update the start node.
                    if (startOffset > 0) {
                        startNode.removeRange(startOffset, startNode.count());
                        // Update the offset count
                        offsets[startNodeIndex] = toGlobal(startNodeIndex, startNode.removeLast());

                        // Now the current node is finished. Move onto the next node.
                        ++startNodeIndex;
                    }

                    // The start node is finished, now we're going to handle the end node.
                    if (endNodeIndex >= size) {
                        // When the range runs past the last node and starts at node 0's first
                        // element, node 0 is emptied and reset rather than removed, so the index
                        // keeps at least one node.
                        if (startNodeIndex == 0) {
                            // special case - we've deleted everything.
                            startNode.removeRange(0, startNode.count());
                            offsets[0] = (Integer.MIN_VALUE);
                            // We've removed all
                            ++startNodeIndex;
                        }
                    } else {
                        ChunkNode<T> endNode = getElement(endNodeIndex);

                        // Update the end node
                        final int indexInEndNode = endNode.findIndex(end - n2_off);
                        if (indexInEndNode >= endNode.count()) {
	                    throw new RuntimeException();
                        }

                        // How far the end node's base drops once the middle nodes are gone.
                        // Example: old base 20 and a trimmed start node ending at 4 give 16; an
                        // element at global 27 (local 7) becomes local 23 when clearing, still
                        // global 27, or local 3 when deleting 5 to 25 (count 20), global 7.
                        int move_count = n2_off - toGlobal(startNodeIndex, 0);


                        endNode.removeRange(0, indexInEndNode);
                        if(!moveNeeded) {
                            endNode.incrementAt(0, move_count);
                        }
                        else{
                            endNode.shiftFrom(0,move_count - deleteCount);
                        }
                    }
                    // Now delete all the middle nodes and shift the rest down.
                    removeRange(startNodeIndex, endNodeIndex);
                    // After the middle nodes are removed, startNodeIndex points at the end node,
                    // so its entry and all later ones drop by deleteCount.
                    if(moveNeeded){
                        decrementAt(startNodeIndex, deleteCount);
                    }
                } else {
                    throw new RuntimeException();
                }
            } else {
                throw new RuntimeException();
            }

            // Consistency check: the node now at startNodeIndex must have an entry equal to the
            // global position of its last element.
            if (startNodeIndex != size && toGlobal(startNodeIndex, getElement(startNodeIndex).removeLast()) != offsets[startNodeIndex]) {
                throw new IllegalStateException();
            }

        }


        /**
         * Example: with node 0's entry 100, toLocal(1, 130) is 30 and toGlobal(1, 30) is 130; node
         * 0 uses positions unchanged.
         */
        public final int toLocal(int nodeNum, int charPos) {
            return nodeNum > 0 ? charPos - offsets[nodeNum - 1] : charPos;
        }


        public final int toGlobal(int nodeNum, int localPos) {
            return nodeNum > 0 ? localPos + offsets[nodeNum - 1] : localPos;
        }

    }

    public static final class ChunkNode<T extends Serializable> extends OffsetArray<T> {

        public ChunkNode() {
        }

        protected ChunkNode(final int size) {
            super(size);
        }

        /**
         * Moves the upper half of a full node into target and inserts value into whichever half
         * holds its slot. Moved offsets are rebased on base, the last offset kept here. Example:
         * size 512 gives middle 256; an insert at index 300 fills target with the old 256..299 at
         * 0..43, the value at 44 and the old 300..511 at 45..256.
         */
        public final void splitInsert(final int loc, T value, ChunkNode<T> target) {
            Preconditions.checkArgument(size > 1, "At least two element.");

            final int insertIndex = findIndex(loc);

            final int middle = size >> 1;
            // Count taken before removeRange changes this.size.
            final int size = this.size;
            final int offset2 = size - middle;
            final int base = offsets[middle - 1];

            if (insertIndex < middle) {

                // target is a fresh empty node when called from NodeIndex.insert, so the opened
                // slots start at 0.
                target.resize(0, offset2);

                // These elements will be split off.
                for (int j = 0; j < offset2; j++) {
                    target.offsets[j] = offsets[middle + j] - base;
                }
                System.arraycopy(elements, middle, target.elements, 0, offset2);

                // Remove the split elements from this array list.
                removeRange(middle, size);

                // Resize for the inserted value.
                resize(insertIndex, 1);
                // loc needs no rebasing because the lower half keeps this node's base.
                offsets[insertIndex] = loc;
                elements[insertIndex] = value;
            } else {
                final int target_i1 = insertIndex - middle;
                target.resize(0, offset2 + 1);
                // This one sticks around.
                for (int i = 0; i < target_i1; i++) {
                    target.offsets[i] = offsets[middle + i] - base;
                }
                System.arraycopy(elements, middle, target.elements, 0, target_i1);

                // The new value goes here.
                target.offsets[target_i1] = loc - base;
                target.elements[target_i1] = value;
                // And the rest.
                for (int i = target_i1; i < offset2; i++) {
                    target.offsets[i + 1] = offsets[i + middle] - base;
                }
                System.arraycopy(elements, insertIndex, target.elements, target_i1 + 1, size - insertIndex);

                removeRange(middle, size);

            }
        }

        /**
         * Node size limit, also used as the allocation step.
         */
        protected final int capacity() {
            return MAX_CHUNK_SIZE;
        }

    }

    private NodeIndex<T> index = new NodeIndex<T>();
    private int modCount = 0;

    @Override
    public final void insert(Object data, final int position) {
        T value = (T) data;
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(position >= 0, "position");
        final int maxPos = index.removeLast();
        // Inserts at or past the current last position leave modCount alone, so open iterators
        // survive appends.
        if (position < maxPos) {
            modCount++;
        }
        index.insert(value, position);
    }

    @Override
    public final Object getObject(final int position) {
        return get(position);
    }

    @Override
    public final boolean isEmpty() {
        // Only node 0 is checked; deletes reset node 0 to empty instead of removing it.
        return index.getElement(0).count() == 0;
    }

    @Nullable
    public T get(@Nonnegative final int position) {
        Preconditions.checkArgument(position >= 0, "position");
        int iter_i1 = index.findIndex(position);
        // We need to access iter_i1, and iter_i1 - 1. We will prevent access
        // out of bounds on iter_i1 only. If iter_i1 - 1 is out of bounds, it's
        // a logic error, and its an unchecked violation to request offsets[-1].
        if (iter_i1 < index.count()) {
            // Uses the node's local position; null when findIndex points past the last node.
            return index.getElement(iter_i1).elementAtOffset(index.toLocal(iter_i1, position));
        } else {
            return null;
        }
    }

    @Override
    public final int offsetAt(@Nonnegative final int position) {
        Preconditions.checkArgument(position >= 0, "position");
        // Global position of the element findIndex picks for position, or -1 past the last node;
        // checkElementIndex throws when the node has no element at that slot.
        final int nodeNum = index.findIndex(position);
        if (nodeNum < index.count()) {
            final ChunkNode<T> node = index.getElement(nodeNum);
            final int offset = node.findIndex(index.toLocal(nodeNum, position));
            Preconditions.checkElementIndex(offset, node.count(), "index");
            return index.toGlobal(nodeNum, node.getOffset(offset));
        } else {
            return -1;
        }
    }

    @Override
    public final int previousOffset(@Nonnegative final int position) {
        Preconditions.checkArgument(position >= 0, "position");
        final int nodeNum = index.findIndex(position);
        if (nodeNum < index.count()) {
            final ChunkNode<T> node = index.getElement(nodeNum);
            final int offset = node.findIndex(index.toLocal(nodeNum, position));
            Preconditions.checkElementIndex(offset, node.count(), "index");
            // Prefers the previous element in the same node; at a node's first element, or past
            // the last node, falls back to the previous node's entry, which is its last element's
            // global position.
            if (offset > 0) {
                final int inNode = node.getOffset(offset - 1);
                return index.toGlobal(nodeNum, inNode);
            }
        }

        int lastNonEmpty = nodeNum - 1;
        if (lastNonEmpty >= 0 && index.getElement(lastNonEmpty).count() > 0) {
            return index.getOffset(lastNonEmpty);
        }

        return -1;
    }

    /**
     * Cursor made of a node index and an element index inside that node; stepping past a node's
     * last element moves to element 0 of the next, and hasNext turns false once nodeIndex passes
     * the last node.
     */
    public final class RopeIterator implements ElementIterator<T> {

        private int expectedModCount;

        private int nodeIndex;
        private int elementIndex;

        {
            // Runs before the constructor and captures modCount; a later mid-list insert, delete
            // or clear makes the checked methods throw ConcurrentModificationException.
            this.expectedModCount = modCount;
        }

        public RopeIterator(final int pos) {
            this.nodeIndex = index.findIndex(pos);
            if (nodeIndex < index.count()) {
                final ChunkNode<T> node = index.getElement(nodeIndex);
                // Starts at the element findIndex picks for pos; a pos past the last node leaves
                // the cursor exhausted.
                this.elementIndex = node.findIndex(index.toLocal(nodeIndex, pos));
                Preconditions.checkElementIndex(elementIndex, node.count(), "index");
            }
        }

        private void checkModCount() {
            if(expectedModCount != modCount){
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public final boolean hasNext() {
            checkModCount();
            return (nodeIndex < index.count());
        }

        @Override
        public final boolean hasPrevious() {
            checkModCount();
            return (elementIndex > 0 || (nodeIndex > 0 && index.getElement(0).count() > 0));
        }

        @Override
        public final int nextIndex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int previousIndex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final T next() {
            checkModCount();
            Preconditions.checkElementIndex(nodeIndex, index.count(),"index");
            final ChunkNode<T> node = index.getElement(nodeIndex);
            final T ie = node.getElement(elementIndex);
            elementIndex++;
            if (elementIndex == node.count()) {
                ++nodeIndex;
                elementIndex = 0;
            }
            return ie;
        }

        @Override
        public final T previous() {
            checkModCount();
            ChunkNode<T> node;
            if (elementIndex > 0) {
                --elementIndex;
                node = index.getElement(nodeIndex);
            } else if (nodeIndex > 0) {
                --nodeIndex;
                node = index.getElement(nodeIndex);
                if (node.count() <= 0) {
                    throw new IllegalStateException("Empty node found!");
                }
                elementIndex = node.count() - 1;
            } else {
                // No such element.
                throw new NoSuchElementException();
            }
            return node.getElement(elementIndex);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void set(Object value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void add(Object value) {
            throw new UnsupportedOperationException();
        }

        /**
         * Global position of the element next() would return.
         */
        @Override
        public final int offset() {
            checkModCount();
            if(nodeIndex >= index.count()){
                throw new NoSuchElementException();
            }

            final ChunkNode<T> node = index.getElement(nodeIndex);

            int pos = node.getOffset(elementIndex);
            return index.toGlobal(nodeIndex, pos);
        }

    }

    @Override
    public final ElementIterator<T> listIterator(@Nonnegative final int start) {
        Preconditions.checkArgument(start >= 0);
        return new RopeIterator(start);
    }

    @Override
    public final void deleteRange(int start, final int end) {
        Preconditions.checkArgument(start >= 0, "start");
        Preconditions.checkArgument(end >= start, "end");
        modCount++;
        index.removeRange(start, end, true);
    }

    @Override
    public final void clearRange(int start, final int end) {
        Preconditions.checkArgument(start >= 0, "start");
        Preconditions.checkArgument(end >= start, "end");
        modCount++;
        index.removeRange(start, end, false);
    }

    /**
     * Opens extendSize positions at the element findIndex picks for pos: that element and later
     * ones in its node move up, and index entries from this node on move too, carrying every later
     * node along. A pos past the last node changes nothing.
     */
    @Override
    public final void extendAt(final int pos, int extendSize) {
        Preconditions.checkArgument(pos >= 0, "position");
        Preconditions.checkArgument(extendSize >= 0, "count");

        int nodeIndex = index.findIndex(pos);
        if (nodeIndex < index.count()) {
            final ChunkNode<T> node = Preconditions.checkNotNull(index.getElement(nodeIndex));
            int indexInNode = node.findIndex(index.toLocal(nodeIndex, pos));
            Preconditions.checkElementIndex(indexInNode, node.count(), "index");
            node.incrementAt(indexInNode, extendSize);
            index.incrementAt(nodeIndex, extendSize);
        }
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        // Format: node count, then for each node its global entry, its element count and each
        // element's local offset followed by the object; readExternal reads the same order.
        int cs = index.count();
        oo.writeInt(cs);
        for (int i = 0; i < cs; ++i) {
            int gpos = index.getOffset(i);
            oo.writeInt(gpos);
            ChunkNode<T> node = index.getElement(i);
            int ecs = node.count();
            oo.writeInt(ecs);
            for (int j = 0; j < ecs; ++j) {
                int ele_local = node.getOffset(j);
                oo.writeInt(ele_local);
                oo.writeObject(node.getElement(j));
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        int cs = oi.readInt();
        // The sized constructors create no initial empty node, so the index holds exactly the
        // nodes read; capacities round up to multiples of 64 and 512.
        NodeIndex ns = new NodeIndex(cs);
        for (int i = 0; i < cs; ++i) {
            int gpos = oi.readInt();
            int ecs = oi.readInt();
            ChunkNode node = new ChunkNode(ecs);
            for (int j = 0; j < ecs; ++j) {
                int gloc = oi.readInt();
                // Offsets are appended as read, so their ascending order comes from the stream.
                node.append(gloc, (T) oi.readObject());
            }
            ns.append(gpos, node);
        }
        index = ns;
    }


    /**
     * One line per node with its local offsets; stops at the first empty slot.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < index.size; ++i) {
            final ChunkNode<T> node = (ChunkNode<T>) index.elements[i];
            if (node == null) {
                break;
            }
            // print each node.
            {
                builder.append('{');
                for (int j = 0; j < node.size; ++j) {
                    if (j != 0) {
                        builder.append(',');
                    }
                    builder.append('[');
                    builder.append(node.offsets[j]);
                    builder.append(']');
                }
                builder.append('}');
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
