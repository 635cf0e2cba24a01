/*
 * Serves two separate roles, and its untyped fields mean different things in each. For pager
 * syncing, holder is a PagerFragmentAdapter, writeTail the ViewPager2, and lastItemId the last
 * current item handled. For sample data, readHead and writeTail are nodes in a chain of [start,
 * end) AllocationNodes, and holder is the node being written. In that role pool is the Allocator
 * that hands out and takes back allocations, and lastItemId is the write position. The static
 * helpers walk that chain, and readSampleEncryption uses them to move a sample's bytes into a
 * SampleBuffer.
 */
package paradise.pager;

import android.media.MediaCodec;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import paradise.ads4.Allocation;
import paradise.ads4.Allocator;
import paradise.ads4.CryptoData;
import paradise.ads4.CryptoPatternHolder;
import paradise.ads4.ParsableBytes;
import paradise.ads4.PlatformInfo;
import paradise.ads4.SampleBuffer;
import paradise.ads4.SampleCryptoInfo;
import paradise.billing.IteratorFailures;
import paradise.collection.LongSparseMap;
import paradise.config.AllocationNode;
import paradise.dispatch.PagerFragmentAdapter;
import paradise.events.FragmentEventDispatcher;
import paradise.fragment.Fragment;
import paradise.fragment.FragmentManager;
import paradise.fragment.TransactionRecord;
import paradise.lifecycle.LifecycleState;
import paradise.media.SampleExtras;

/**
 * Keeps the fragments of a {@link ViewPager2} in step with its current item, and copies sample
 * data out of a chain of allocation nodes.
 */
public final class PagerStateHelper
{
  public Object buffer;

  public Object readHead;

  public Object writeTail;

  public Object holder;

  public Object pool;

  public long lastItemId;

  /**
   * Succeeds only when the RecyclerView's direct parent is a ViewPager2; any other parent,
   * including null, is named in the exception.
   */
  public static ViewPager2 getViewPager(RecyclerView recyclerView) {
    ViewParent parent = recyclerView.getParent();
    if (parent instanceof ViewPager2) {
      return (ViewPager2) parent;
    }
    throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
  }

  /**
   * The chain must reach position plus length, since a null next node fails on the following read.
   * Whole nodes ending at or before position are skipped, then each pass copies at most up to the
   * current node's end. Example: nodes [0,100) and [100,200), position 90, length 30: 10 bytes
   * from offset 90 of the first, then 20 from offset 0 of the second.
   */
  public static AllocationNode copyToBuffer(AllocationNode node, long position, ByteBuffer byteBuffer, int length) {
    while (position >= node.end) {
      node = (AllocationNode) node.next;
    }
    while (length > 0) {
      int min = Math.min(length, (int) (node.end - position));
      Allocation segment = (Allocation) node.allocation;
      byte[] bytes = segment.data;
      long segmentOffset = position - node.start;
      byteBuffer.put(bytes, (int) segmentOffset, min);
      length -= min;
      position += min;
      // Stepping on at an exact end makes the returned node the one holding the next unread byte,
      // so reads can be chained.
      if (position == node.end) {
        node = (AllocationNode) node.next;
      }
    }
    return node;
  }

  /**
   * Same walk as copyToBuffer into an array; length - remaining is where each chunk lands, filling
   * data from index 0 upward.
   */
  public static AllocationNode copyOut(AllocationNode node, long position, byte[] data, int length) {
    while (position >= node.end) {
      node = (AllocationNode) node.next;
    }
    int remaining = length;
    while (remaining > 0) {
      byte bytes[] = ((Allocation) node.allocation).data;
      long segmentOffset = position - node.start;
      int min = Math.min(remaining, (int) (node.end - position));
      System.arraycopy(bytes, (int) segmentOffset, data, length - remaining, min);
      remaining -= min;
      position += min;
      if (position == node.end) {
        node = (AllocationNode) node.next;
      }
    }
    return node;
  }

  /**
   * Each part read moves extras.offset forward and shrinks extras.size by the same amount; the
   * node returned is where reading stopped.
   */
  public static AllocationNode readSampleEncryption(AllocationNode node, SampleBuffer sampleBuffer, SampleExtras extras, ParsableBytes scratch)
  {
    if (sampleBuffer.hasFlag(1073741824))
    {
      long offset = extras.offset;
      int subsampleCount = 1;
      scratch.reset(1);
      AllocationNode next = copyOut(node, offset, scratch.data, 1);
      long position = offset + 1L;
      byte[] scratchData = scratch.data;
      int index = 0;
      byte signalByte = scratchData[0];
      // The first byte packs two values: bit 7 says a subsample table follows, and the low seven
      // bits give the IV length. Example: 0x88 means a table follows and the IV is 8 bytes.
      int subsampleFlag = signalByte & 0x80;
      int ivSize = signalByte & 0x7f;
      SampleCryptoInfo cryptoInfo = sampleBuffer.cryptoInfo;
      byte[] iv = cryptoInfo.iv;
      // The IV array is zeroed or created at 16 bytes first, so a shorter IV leaves trailing zeros
      // rather than the previous sample's bytes.
      if (iv == null)
        cryptoInfo.iv = new byte[16];
      else {
        Arrays.fill(iv, (byte) 0);
      }
      int hasSubsamples;
      if (subsampleFlag != 0)
        hasSubsamples = 1;
      else
        hasSubsamples = 0;
      node = copyOut(next, position, cryptoInfo.iv, ivSize);
      long end = position + ivSize;
      if (hasSubsamples != 0)
      {
        // With a table, a 2-byte count follows the IV; without one, the count stays 1.
        scratch.reset(2);
        node = copyOut(node, end, scratch.data, 2);
        end += 2L;
        subsampleCount = scratch.readUnsignedShort();
      }
      int[] clearSizes = cryptoInfo.clearDataSizes;
      if ((clearSizes == null) || (clearSizes.length < subsampleCount))
        clearSizes = new int[subsampleCount];
      int[] encryptedSizes = cryptoInfo.encryptedDataSizes;
      if ((encryptedSizes == null) || (encryptedSizes.length < subsampleCount))
        encryptedSizes = new int[subsampleCount];
      if (hasSubsamples != 0)
      {
        // Each table entry is 6 bytes: a 2-byte clear size then a 4-byte encrypted size. A count
        // of 2 reads 12 bytes.
        int subsampleBytes = subsampleCount * 6;
        scratch.reset(subsampleBytes);
        node = copyOut(node, end, scratch.data, subsampleBytes);
        end += (long) subsampleBytes;
        scratch.setPosition(0);
        for (; index < subsampleCount; index++)
        {
          clearSizes[index] = scratch.readUnsignedShort();
          encryptedSizes[index] = scratch.readInt();
        }
      }
      else
      {
        // Without a table the rest of the sample is one encrypted run. Example: size 500 with a
        // 16-byte IV gives end - offset of 17, so 483 encrypted bytes.
        clearSizes[0] = 0;
        encryptedSizes[0] = extras.size - (int) (end - extras.offset);
      }
      CryptoData cryptoData = (CryptoData) extras.cryptoData;
      String platformLabel = PlatformInfo.label;
      byte[] key = cryptoData.key;
      byte[] ivBytes = cryptoInfo.iv;
      int mode = cryptoData.mode;
      int encryptedBlocks = cryptoData.encryptedBlocks;
      int clearBlocks = cryptoData.clearBlocks;
      cryptoInfo.subsampleCount = subsampleCount;
      cryptoInfo.clearDataSizes = clearSizes;
      cryptoInfo.encryptedDataSizes = encryptedSizes;
      cryptoInfo.key = key;
      cryptoInfo.iv = ivBytes;
      cryptoInfo.mode = mode;
      cryptoInfo.encryptedBlocks = encryptedBlocks;
      cryptoInfo.clearBlocks = clearBlocks;
      MediaCodec.CryptoInfo frameworkInfo = cryptoInfo.frameworkInfo;
      frameworkInfo.numSubSamples = subsampleCount;
      frameworkInfo.numBytesOfClearData = clearSizes;
      frameworkInfo.numBytesOfEncryptedData = encryptedSizes;
      frameworkInfo.key = key;
      frameworkInfo.iv = ivBytes;
      frameworkInfo.mode = mode;
      CryptoPatternHolder patternHolder = cryptoInfo.patternHolder;
      MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) patternHolder.pattern;
      pattern.set(encryptedBlocks, clearBlocks);
      ((MediaCodec.CryptoInfo) patternHolder.cryptoInfo).setPattern(pattern);
      long startOffset = extras.offset;
      // Counts signal byte, IV, count and table. Example: offset 1000, an 8-byte IV and 2 entries
      // end at 1023, so 23 bytes are consumed.
      int consumed = (int) (end - startOffset);
      extras.offset = startOffset + consumed;
      extras.size -= consumed;
    }
    if (sampleBuffer.hasFlag(268435456))
    {
      scratch.reset(4);
      AllocationNode next = copyOut(node, extras.offset, scratch.data, 4);
      // Under this flag the first 4 bytes give the main data size, and the rest goes to
      // supplementalData. Example: size 1000 and a prefix of 600 leave 996, so 600 bytes go to
      // data and 396 are supplemental.
      int sampleSize = scratch.readInt();
      extras.offset += 4L;
      extras.size -= 4;
      sampleBuffer.ensureCapacity(sampleSize);
      AllocationNode after = copyToBuffer(next, extras.offset, sampleBuffer.data, sampleSize);
      extras.offset += (long) sampleSize;
      int remaining = extras.size - sampleSize;
      extras.size = remaining;
      Buffer supplemental = sampleBuffer.supplementalData;
      // The old supplemental buffer is cleared and reused only when its capacity fits the
      // remainder; otherwise one of exactly that size is allocated.
      if ((supplemental != null) && (supplemental.capacity() >= remaining)) {
        ((Buffer) sampleBuffer.supplementalData).clear();
      } else {
        sampleBuffer.supplementalData = ByteBuffer.allocate(remaining);
      }
      return copyToBuffer(after, extras.offset, sampleBuffer.supplementalData, extras.size);
    }
    sampleBuffer.ensureCapacity(extras.size);
    return copyToBuffer(node, extras.offset, sampleBuffer.data, extras.size);
  }


  public void updateFragmentVisibility(boolean force) {
    final PagerFragmentAdapter dispatcher = (PagerFragmentAdapter) this.holder;

    final FragmentEventDispatcher tracker = dispatcher.eventDispatcher;
    final LongSparseMap fragments = dispatcher.fragments;
    final FragmentManager manager = dispatcher.fragmentManager;

    // Nothing happens while manager.R() is true, while the pager is not idle, or when there are no
    // fragments, so states change only once the pager settles.
    if (manager.R()
        || ((ViewPager2) this.writeTail).getScrollState() != ViewPager2.SCROLL_STATE_IDLE
        || fragments.size() == 0) {
      return;
    }
    int currentItem = ((ViewPager2) this.writeTail).getCurrentItem();
    // Only items 0 and 1 are handled; a later item leaves all states as they are.
    if (currentItem >= 2) return;

    final long currentItemId = currentItem;
    if (currentItemId == this.lastItemId && !force) {
      return; // No item change
    }
    Fragment currentFragment = (Fragment) fragments.get(currentItemId);

    if (currentFragment == null || !currentFragment.s()) {
      return;
    }

    // Recorded only after the current fragment exists and passes s(), so a call that bailed out
    // earlier is retried by the next one.
    this.lastItemId = currentItemId;

    TransactionRecord transaction = new TransactionRecord(manager);

    Fragment toResume = null;
    ArrayList<List> list = new ArrayList<>();
    for (int ix = 0; ix < fragments.size(); ix++) {
      final long id = fragments.keyAt(ix);
      final Fragment fragment = (Fragment) fragments.valueAt(ix);

      if (!fragment.s()) {
        continue;
      }

      if (id != currentItemId) {

        transaction.setMaxState(fragment, LifecycleState.STARTED);
        ArrayList postEvents = new ArrayList<>();
        Iterator iterator = ((CopyOnWriteArrayList) tracker.callbacks).iterator();
        if (iterator.hasNext()) {
          throw IteratorFailures.fromNext(iterator);
        }
        list.add(postEvents);
      } else {
        toResume = fragment;
      }

      fragment.V(id == currentItemId);

    }
    if (toResume != null) {
      transaction.setMaxState(toResume, LifecycleState.RESUMED);
      ArrayList postEvents = new ArrayList<>();
      Iterator iterator = ((CopyOnWriteArrayList) tracker.callbacks).iterator();
      if (iterator.hasNext()) {
        throw IteratorFailures.fromNext(iterator);
      }
      list.add(postEvents);
    }
    // An empty transaction is neither committed nor followed by dispatch. The lists are reversed,
    // so the resumed fragment's list, added last, is dispatched first.
    if (!transaction.ops.isEmpty()) {
      transaction.commitNow();
      Collections.reverse(list);
      for (List postResumeActionsList : list) {
        FragmentEventDispatcher.dispatchAll(postResumeActionsList);

      }
    }
  }

  /**
   * Gives the write node an allocation and a following node when it has none. Returns how many of
   * n bytes fit before that node's end. Example: end 65536, position 65000 and n 1000 give 536.
   */
  public int reserveCapacity(int n) {
    AllocationNode holder = (AllocationNode) this.holder;
    if (holder.allocation == null) {
      Allocation fresh = ((Allocator) this.pool).allocate();
      AllocationNode tail = new AllocationNode(((AllocationNode) this.holder).end);
      holder.allocation = fresh;
      holder.next = tail;
    }

    return Math.min(n, (int) (((AllocationNode) this.holder).end - this.lastItemId));
  }

  public void discardUpTo(long position) {
    // -1 means there is nothing to discard.
    if (position == -1L) {
      return;
    }
    AllocationNode head;
    while (true) {
      head = (AllocationNode)this.readHead;
      // Nodes ending at or before position are fully read, so their allocations go back to the
      // pool and their links are cleared. Example: nodes [0,100) and [100,200) with position 150
      // release only the first.
      if (position < head.end) break;
      ((Allocator) this.pool).release((Allocation) head.allocation);
      AllocationNode current = (AllocationNode)this.readHead;
      current.allocation = null;
      AllocationNode next = (AllocationNode)current.next;
      current.next = null;
      this.readHead = next;
    }
    // A write node before the new head referred to a released node, so writing moves up to the
    // head.
    if (((AllocationNode)this.writeTail).start < head.start) {
      this.writeTail = head;
    }
  }

}
