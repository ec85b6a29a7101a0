/*
 * Reads the edit chain of a binary PowerPoint compound file and locates persisted records in it.
 * The constructor reads the current-user atom and follows edit records from its latest-edit
 * offset, keeping them in chain order. open then finds the persisted record that holds encryption
 * data and builds the cipher session. findPersistOffset maps a persist id to a stream offset for
 * readers such as RecordStream.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.annotation.Nonnull;

public final class PptBinaryDocument {
  public CompoundFile storage;
  /**
   * Edit records in chain order, starting at the one the current-user atom points to.
   */
  public LinkedList<Pair2<RecordHeader, EditRecord>> entries;
  public CipherParams documentSession;
  private CurrentUserAtom currentUser;
  public int latestEditOffset;

  public PptBinaryDocument(CompoundFile compoundFile)
    throws IOException
  {
    this.storage = compoundFile;
    SeekableInputStream userStream = this.storage.openStream("Current User");
    try
    {
      this.currentUser = new CurrentUserAtom(userStream);
    }
    finally
    {
      // The stream is closed even if the atom cannot be parsed.
      userStream.close();
    }
    this.entries = new LinkedList<>();
    readEditChain(this.currentUser.getLatestEditOffset());
    // The latest edit, first in the chain, gives the encryption session however often it was saved.
    if (!this.entries.isEmpty())
    {
      Pair2<RecordHeader, EditRecord> first = this.entries.getFirst();
      this.latestEditOffset = first.key.getEndOffset();
    }
    else
    {
      // 1048575 marks an empty chain, and isOpened reads this value as not opened.
      this.latestEditOffset = 1048575;
    }
  }

  private void readEditChain(int offset)
    throws IOException
  {
    // Offsets already seen are tracked, so a chain that loops back raises CorruptFileException
    // instead of running forever.
    Set<Integer> visitedOffsets = new HashSet<>();
    do
    {
      if (!visitedOffsets.add(offset))
        throw new CorruptFileException();
      SeekableInputStream stream = this.storage.openStream("PowerPoint Document");
      try
      {
      stream.seek(offset);
      RecordHeader recordHeader = new RecordHeader(stream);
      recordHeader.setOffset(offset);
      int i = recordHeader.getLength();
      stream.seek(i);
      EditRecord editRecord = new EditRecord(stream);
      editRecord.setLength(i);
      LinkedList<Pair2<RecordHeader, EditRecord>> list = this.entries;
      Pair2<RecordHeader, EditRecord> pair = new Pair2<>();
      pair.key = recordHeader;
      pair.value = editRecord;
      list.add(pair);
      // A next offset of zero or less ends the walk.
      offset = recordHeader.getNextOffset();
      }
      finally
      {
        stream.close();
      }
    }
    while (offset > 0);
  }

  public final boolean isOpened() {
    return this.latestEditOffset != 1048575;
  }

  public final boolean open(@Nonnull String password)
    throws WrongPasswordException, CorruptFileException, IOException
  {
    boolean bool = true;
    // open needs a found chain, and further calls throw once a session is set.
    if ((!isOpened()) || (this.documentSession != null))
      throw new IllegalStateException();
    try
    {
      SectorStream stream = this.storage.openStream("PowerPoint Document");
      try
      {
        int persistOffset = findPersistOffset(this.latestEditOffset);
        if (persistOffset == -1)
          throw new CorruptFileException();
        // The 8 skips the record header, so the decryptor reads from the record body.
        stream.seek(8L + persistOffset);
        this.documentSession = DecryptorFactory.openDecryptor(stream, password).getCipherParams();
      }
      finally
      {
        stream.close();
      }
    } catch (EncryptedDocumentException encryptedDocumentException) {
      // A password the decryptor rejects returns false and keeps documentSession null, allowing
      // another try.
      bool = false;
    }
    return bool;
  }

  public final int findPersistOffset(int persistID) {
    // Edits are searched in chain order, so the first edit that knows the id wins. The result is
    // -1 when none does, including an empty chain.
    int offset = -1;
    Iterator<Pair2<RecordHeader, EditRecord>> iterator = this.entries.iterator();
    while (iterator.hasNext()) {
      Pair2<RecordHeader, EditRecord> entry = iterator.next();
      offset = entry.value.lookupPersistOffset(persistID);
      if (offset != -1) {
        break;
      }
    }
    return offset;
  }

  public static final class Pair2<K, V> {
    K key;
    public V value;

    Pair2() {
    }
  }
}
