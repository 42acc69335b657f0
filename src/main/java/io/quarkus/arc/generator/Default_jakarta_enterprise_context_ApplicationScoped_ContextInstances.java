/*
 * Keeps at most one context instance handle per known bean identifier, created on first request
 * and dropped on removal, for a fixed set of seventeen slots. Each public method takes an id,
 * finds its slot through a switch on id.hashCode() confirmed by String.equals, and then works on
 * that slot's volatile field under that slot's own ReentrantLock. getAllPresent and removeEach
 * instead take every lock through lockAll, in one fixed order, so they see or clear all slots as a
 * single step. An id outside the known set makes computeIfAbsent, getIfPresent and remove throw
 * IllegalArgumentException.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.ContextInstanceHandle;
import io.quarkus.arc.impl.ContextInstances;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

// One lazily created instance per application-scoped bean, each guarded by its own lock.
public class Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances implements ContextInstances {
  /**
   * Slot 0's handle; null means no instance has been created yet or it was removed. It is volatile
   * so that getIfPresent and the lock-free fast path of createInstance0 see a fully published
   * handle without taking lock0. Each instanceN below follows the same rule.
   */
  private volatile ContextInstanceHandle instance0;
  /**
   * Guards every write to instance0; only createInstance0, removeInstance0 and lockAll take it.
   * Each lockN pairs with instanceN in the same way.
   */
  private final Lock lock0;
  private volatile ContextInstanceHandle instance1;
  private final Lock lock1;
  private volatile ContextInstanceHandle instance2;
  private final Lock lock2;
  private volatile ContextInstanceHandle instance3;
  private final Lock lock3;
  private volatile ContextInstanceHandle instance4;
  private final Lock lock4;
  private volatile ContextInstanceHandle instance5;
  private final Lock lock5;
  private volatile ContextInstanceHandle instance6;
  private final Lock lock6;
  private volatile ContextInstanceHandle instance7;
  private final Lock lock7;
  private volatile ContextInstanceHandle instance8;
  private final Lock lock8;
  private volatile ContextInstanceHandle instance9;
  private final Lock lock9;
  private volatile ContextInstanceHandle instance10;
  private final Lock lock10;
  private volatile ContextInstanceHandle instance11;
  private final Lock lock11;
  private volatile ContextInstanceHandle instance12;
  private final Lock lock12;
  private volatile ContextInstanceHandle instance13;
  private final Lock lock13;
  private volatile ContextInstanceHandle instance14;
  private final Lock lock14;
  private volatile ContextInstanceHandle instance15;
  private final Lock lock15;
  private volatile ContextInstanceHandle instance16;
  private final Lock lock16;

  /**
   * Every slot gets its own lock, so threads creating or removing different beans never wait on
   * each other unless getAllPresent or removeEach holds all locks. The handle fields start null,
   * so every slot begins empty.
   */
  public Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances() {
    this.lock0 = new ReentrantLock();
    this.lock1 = new ReentrantLock();
    this.lock2 = new ReentrantLock();
    this.lock3 = new ReentrantLock();
    this.lock4 = new ReentrantLock();
    this.lock5 = new ReentrantLock();
    this.lock6 = new ReentrantLock();
    this.lock7 = new ReentrantLock();
    this.lock8 = new ReentrantLock();
    this.lock9 = new ReentrantLock();
    this.lock10 = new ReentrantLock();
    this.lock11 = new ReentrantLock();
    this.lock12 = new ReentrantLock();
    this.lock13 = new ReentrantLock();
    this.lock14 = new ReentrantLock();
    this.lock15 = new ReentrantLock();
    this.lock16 = new ReentrantLock();
  }

  /**
   * Returns the handle for id, calling supplier only when the slot is empty. The supplier's result
   * is stored and returned, and later calls get the same handle until it is removed.
   */
  @Override
  public ContextInstanceHandle computeIfAbsent(String id, Supplier supplier) {
    // The hash only narrows the choice, and the equals test in each case confirms it. A null id
    // throws NullPointerException here, before any slot is touched.
    switch (id.hashCode()) {
      case -1971795191: {
        // No case block ends in break, so if id shares this hash but is a different string,
        // control falls into the following case blocks. Each of their equals tests fails too, and
        // control reaches the throw after the switch.
        if ("a4twBXwQLxCVgS7A-W6RGvlgz3M".equals(id)) {
        return this.createInstance1(supplier);
      }
      }

      case -1906824220: {
        if ("N80A159oF8msb0BBZG1sW4wdTGk".equals(id)) {
        return this.createInstance16(supplier);
      }
      }

      case -1693541410: {
        if ("QdZg1cXs34dPRiG8Uz7lyUDudlo".equals(id)) {
        return this.createInstance13(supplier);
      }
      }

      case -1595825129: {
        if ("dNh3ioHcEnAVZhAyBe1JrBcmBLQ".equals(id)) {
        return this.createInstance4(supplier);
      }
      }

      case -1349685266: {
        if ("WHnhhtjetap1Ty_rgyq9X3kVhus".equals(id)) {
        return this.createInstance0(supplier);
      }
      }

      case -804283063: {
        if ("d3OszmtYcfJEgu_EqbsiytgZg5I".equals(id)) {
        return this.createInstance9(supplier);
      }
      }

      case -465454099: {
        if ("vp275ZZxGKm2mmG97dNkv007YMI".equals(id)) {
        return this.createInstance3(supplier);
      }
      }

      case -462374941: {
        if ("xCBasWMCxTNhnV9WiSt6khObuGQ".equals(id)) {
        return this.createInstance6(supplier);
      }
      }

      case -224696386: {
        if ("1dBR7SYAE9VIe-gnOhKEd5TQFKA".equals(id)) {
        return this.createInstance8(supplier);
      }
      }

      case 2505589: {
        if ("C1QIM2BBigI-dqv39kRwmF-lsAI".equals(id)) {
        return this.createInstance12(supplier);
      }
      }

      case 77394098: {
        if ("2EMTr7TVpYIxzWYu8rMqAcVmplw".equals(id)) {
        return this.createInstance15(supplier);
      }
      }

      case 464106161: {
        if ("sGO5c5PcDlNhKgQwNORkPZJNY14".equals(id)) {
        return this.createInstance10(supplier);
      }
      }

      case 538926640: {
        if ("4RNnNUKJUiokLWk4uPt2J9gtrPk".equals(id)) {
        return this.createInstance7(supplier);
      }
      }

      case 670381251: {
        if ("Mo5m-dDs27DMiO0JID4Mxs2WeCc".equals(id)) {
        return this.createInstance5(supplier);
      }
      }

      case 749923677: {
        if ("gh_QlwN6MaqEtSJGLgmNJgfJSrc".equals(id)) {
        return this.createInstance11(supplier);
      }
      }

      case 1200176010: {
        if ("dU1X2T0HtAizQZJfpwsTxH4wDAw".equals(id)) {
        return this.createInstance2(supplier);
      }
      }

      case 1865859969: {
        if ("B7IyPAmQ-wtPYfnQgBiX56R7WWA".equals(id)) {
        return this.createInstance14(supplier);
      }
      }

    }

    // Reached for any id whose hash or string matches none of the seventeen cases. No slot is
    // read, created or changed.
    throw new IllegalArgumentException("Unknown bean identifier");
  }

  /**
   * Double-checked creation for slot 0. Example: threads A and B both read null here; A takes
   * lock0 and calls supplier while B waits; when A unlocks, B rechecks, finds A's handle, and
   * returns it without calling supplier, so both get one handle.
   */
  private ContextInstanceHandle createInstance0(Supplier supplier) {
    // Reading the volatile field once into a local lets the common case, an existing handle,
    // return with no locking at all.
    ContextInstanceHandle instance = this.instance0;
    if(instance == null) {
    Lock lock = this.lock0;
    lock.lock();

    try {
    // The slot must be checked again under the lock, because another thread may have filled it
    // between the unlocked read and lock().
    if(this.instance0 == null) {
    // If supplier returns null, the slot stays empty and the next call runs supplier again. A
    // result that isn't a ContextInstanceHandle throws ClassCastException, and the slot stays
    // empty.
    this.instance0 = (ContextInstanceHandle)supplier.get();
    }

    // Returning the field while still holding the lock gives either this thread's new handle or
    // the one another thread stored first.
    return this.instance0;
  } finally {
    // The finally block releases lock0 even when supplier throws. Without it, every later creation
    // or removal for this slot, and lockAll, would block forever.
    lock.unlock();
  }
  } else {
    // Fast path: the slot was already filled, so the lock is skipped.
    return instance;
  }
  }

  /**
   * Same double-checked creation as createInstance0, applied to instance1 and lock1. Its lock is
   * separate, so a slow supplier here does not hold up creation in other slots.
   */
  private ContextInstanceHandle createInstance1(Supplier supplier) {
    ContextInstanceHandle instance = this.instance1;
    if(instance == null) {
    Lock lock = this.lock1;
    lock.lock();

    try {
    if(this.instance1 == null) {
    this.instance1 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance1;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance2(Supplier supplier) {
    ContextInstanceHandle instance = this.instance2;
    if(instance == null) {
    Lock lock = this.lock2;
    lock.lock();

    try {
    if(this.instance2 == null) {
    this.instance2 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance2;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance3(Supplier supplier) {
    ContextInstanceHandle instance = this.instance3;
    if(instance == null) {
    Lock lock = this.lock3;
    lock.lock();

    try {
    if(this.instance3 == null) {
    this.instance3 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance3;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance4(Supplier supplier) {
    ContextInstanceHandle instance = this.instance4;
    if(instance == null) {
    Lock lock = this.lock4;
    lock.lock();

    try {
    if(this.instance4 == null) {
    this.instance4 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance4;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance5(Supplier supplier) {
    ContextInstanceHandle instance = this.instance5;
    if(instance == null) {
    Lock lock = this.lock5;
    lock.lock();

    try {
    if(this.instance5 == null) {
    this.instance5 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance5;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance6(Supplier supplier) {
    ContextInstanceHandle instance = this.instance6;
    if(instance == null) {
    Lock lock = this.lock6;
    lock.lock();

    try {
    if(this.instance6 == null) {
    this.instance6 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance6;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance7(Supplier supplier) {
    ContextInstanceHandle instance = this.instance7;
    if(instance == null) {
    Lock lock = this.lock7;
    lock.lock();

    try {
    if(this.instance7 == null) {
    this.instance7 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance7;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance8(Supplier supplier) {
    ContextInstanceHandle instance = this.instance8;
    if(instance == null) {
    Lock lock = this.lock8;
    lock.lock();

    try {
    if(this.instance8 == null) {
    this.instance8 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance8;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance9(Supplier supplier) {
    ContextInstanceHandle instance = this.instance9;
    if(instance == null) {
    Lock lock = this.lock9;
    lock.lock();

    try {
    if(this.instance9 == null) {
    this.instance9 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance9;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance10(Supplier supplier) {
    ContextInstanceHandle instance = this.instance10;
    if(instance == null) {
    Lock lock = this.lock10;
    lock.lock();

    try {
    if(this.instance10 == null) {
    this.instance10 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance10;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance11(Supplier supplier) {
    ContextInstanceHandle instance = this.instance11;
    if(instance == null) {
    Lock lock = this.lock11;
    lock.lock();

    try {
    if(this.instance11 == null) {
    this.instance11 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance11;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance12(Supplier supplier) {
    ContextInstanceHandle instance = this.instance12;
    if(instance == null) {
    Lock lock = this.lock12;
    lock.lock();

    try {
    if(this.instance12 == null) {
    this.instance12 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance12;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance13(Supplier supplier) {
    ContextInstanceHandle instance = this.instance13;
    if(instance == null) {
    Lock lock = this.lock13;
    lock.lock();

    try {
    if(this.instance13 == null) {
    this.instance13 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance13;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance14(Supplier supplier) {
    ContextInstanceHandle instance = this.instance14;
    if(instance == null) {
    Lock lock = this.lock14;
    lock.lock();

    try {
    if(this.instance14 == null) {
    this.instance14 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance14;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  private ContextInstanceHandle createInstance15(Supplier supplier) {
    ContextInstanceHandle instance = this.instance15;
    if(instance == null) {
    Lock lock = this.lock15;
    lock.lock();

    try {
    if(this.instance15 == null) {
    this.instance15 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance15;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  /**
   * Last of the creation methods, with the same pattern on instance16 and lock16; computeIfAbsent
   * reaches it from its second case.
   */
  private ContextInstanceHandle createInstance16(Supplier supplier) {
    ContextInstanceHandle instance = this.instance16;
    if(instance == null) {
    Lock lock = this.lock16;
    lock.lock();

    try {
    if(this.instance16 == null) {
    this.instance16 = (ContextInstanceHandle)supplier.get();
    }

    return this.instance16;
  } finally {
    lock.unlock();
  }
  } else {
    return instance;
  }
  }

  /**
   * Looks up the handle for id without creating one. It returns null when the slot is empty, and
   * throws for an unknown id, so a null result always means a known bean with no current instance.
   */
  @Override
  public ContextInstanceHandle getIfPresent(String id) {
    // Same hash-then-equals dispatch as computeIfAbsent, including the fall-through to the throw
    // when the hash matches but the string does not.
    switch (id.hashCode()) {
      case -1971795191: {
        if ("a4twBXwQLxCVgS7A-W6RGvlgz3M".equals(id)) {
        // Only the volatile field is read, with no lock, so the result may be outdated by the time
        // the caller uses it if another thread creates or removes the instance at once.
        return this.instance1;
      }
      }

      case -1906824220: {
        if ("N80A159oF8msb0BBZG1sW4wdTGk".equals(id)) {
        return this.instance16;
      }
      }

      case -1693541410: {
        if ("QdZg1cXs34dPRiG8Uz7lyUDudlo".equals(id)) {
        return this.instance13;
      }
      }

      case -1595825129: {
        if ("dNh3ioHcEnAVZhAyBe1JrBcmBLQ".equals(id)) {
        return this.instance4;
      }
      }

      case -1349685266: {
        if ("WHnhhtjetap1Ty_rgyq9X3kVhus".equals(id)) {
        return this.instance0;
      }
      }

      case -804283063: {
        if ("d3OszmtYcfJEgu_EqbsiytgZg5I".equals(id)) {
        return this.instance9;
      }
      }

      case -465454099: {
        if ("vp275ZZxGKm2mmG97dNkv007YMI".equals(id)) {
        return this.instance3;
      }
      }

      case -462374941: {
        if ("xCBasWMCxTNhnV9WiSt6khObuGQ".equals(id)) {
        return this.instance6;
      }
      }

      case -224696386: {
        if ("1dBR7SYAE9VIe-gnOhKEd5TQFKA".equals(id)) {
        return this.instance8;
      }
      }

      case 2505589: {
        if ("C1QIM2BBigI-dqv39kRwmF-lsAI".equals(id)) {
        return this.instance12;
      }
      }

      case 77394098: {
        if ("2EMTr7TVpYIxzWYu8rMqAcVmplw".equals(id)) {
        return this.instance15;
      }
      }

      case 464106161: {
        if ("sGO5c5PcDlNhKgQwNORkPZJNY14".equals(id)) {
        return this.instance10;
      }
      }

      case 538926640: {
        if ("4RNnNUKJUiokLWk4uPt2J9gtrPk".equals(id)) {
        return this.instance7;
      }
      }

      case 670381251: {
        if ("Mo5m-dDs27DMiO0JID4Mxs2WeCc".equals(id)) {
        return this.instance5;
      }
      }

      case 749923677: {
        if ("gh_QlwN6MaqEtSJGLgmNJgfJSrc".equals(id)) {
        return this.instance11;
      }
      }

      case 1200176010: {
        if ("dU1X2T0HtAizQZJfpwsTxH4wDAw".equals(id)) {
        return this.instance2;
      }
      }

      case 1865859969: {
        if ("B7IyPAmQ-wtPYfnQgBiX56R7WWA".equals(id)) {
        return this.instance14;
      }
      }

    }

    // Thrown for an unknown id, as in computeIfAbsent; no slot is read.
    throw new IllegalArgumentException("Unknown bean identifier");
  }

  /**
   * Empties the slot for id and returns the handle it held, or null if it was already empty. The
   * same id can later be filled again through computeIfAbsent.
   */
  @Override
  public ContextInstanceHandle remove(String id) {
    switch (id.hashCode()) {
      case -1971795191: {
        if ("a4twBXwQLxCVgS7A-W6RGvlgz3M".equals(id)) {
        return this.removeInstance1();
      }
      }

      case -1906824220: {
        if ("N80A159oF8msb0BBZG1sW4wdTGk".equals(id)) {
        return this.removeInstance16();
      }
      }

      case -1693541410: {
        if ("QdZg1cXs34dPRiG8Uz7lyUDudlo".equals(id)) {
        return this.removeInstance13();
      }
      }

      case -1595825129: {
        if ("dNh3ioHcEnAVZhAyBe1JrBcmBLQ".equals(id)) {
        return this.removeInstance4();
      }
      }

      case -1349685266: {
        if ("WHnhhtjetap1Ty_rgyq9X3kVhus".equals(id)) {
        return this.removeInstance0();
      }
      }

      case -804283063: {
        if ("d3OszmtYcfJEgu_EqbsiytgZg5I".equals(id)) {
        return this.removeInstance9();
      }
      }

      case -465454099: {
        if ("vp275ZZxGKm2mmG97dNkv007YMI".equals(id)) {
        return this.removeInstance3();
      }
      }

      case -462374941: {
        if ("xCBasWMCxTNhnV9WiSt6khObuGQ".equals(id)) {
        return this.removeInstance6();
      }
      }

      case -224696386: {
        if ("1dBR7SYAE9VIe-gnOhKEd5TQFKA".equals(id)) {
        return this.removeInstance8();
      }
      }

      case 2505589: {
        if ("C1QIM2BBigI-dqv39kRwmF-lsAI".equals(id)) {
        return this.removeInstance12();
      }
      }

      case 77394098: {
        if ("2EMTr7TVpYIxzWYu8rMqAcVmplw".equals(id)) {
        return this.removeInstance15();
      }
      }

      case 464106161: {
        if ("sGO5c5PcDlNhKgQwNORkPZJNY14".equals(id)) {
        return this.removeInstance10();
      }
      }

      case 538926640: {
        if ("4RNnNUKJUiokLWk4uPt2J9gtrPk".equals(id)) {
        return this.removeInstance7();
      }
      }

      case 670381251: {
        if ("Mo5m-dDs27DMiO0JID4Mxs2WeCc".equals(id)) {
        return this.removeInstance5();
      }
      }

      case 749923677: {
        if ("gh_QlwN6MaqEtSJGLgmNJgfJSrc".equals(id)) {
        return this.removeInstance11();
      }
      }

      case 1200176010: {
        if ("dU1X2T0HtAizQZJfpwsTxH4wDAw".equals(id)) {
        return this.removeInstance2();
      }
      }

      case 1865859969: {
        if ("B7IyPAmQ-wtPYfnQgBiX56R7WWA".equals(id)) {
        return this.removeInstance14();
      }
      }

    }

    throw new IllegalArgumentException("Unknown bean identifier");
  }

  /**
   * The read and the clear happen under lock0, so they cannot interleave with createInstance0's
   * recheck and store. A handle stored by a racing creation is either returned here or created
   * after the clear.
   */
  private ContextInstanceHandle removeInstance0() {
    Lock lock = this.lock0;
    lock.lock();
    ContextInstanceHandle instance = this.instance0;
    if(instance != null) {
    // The field is written only when it held a handle, so removing an empty slot makes no write
    // and returns null.
    this.instance0 = null;
  }

    lock.unlock();
    // Returns the value read under the lock, not the field, which is null by now.
    return instance;
  }

  private ContextInstanceHandle removeInstance1() {
    Lock lock = this.lock1;
    lock.lock();
    ContextInstanceHandle instance = this.instance1;
    if(instance != null) {
    this.instance1 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance2() {
    Lock lock = this.lock2;
    lock.lock();
    ContextInstanceHandle instance = this.instance2;
    if(instance != null) {
    this.instance2 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance3() {
    Lock lock = this.lock3;
    lock.lock();
    ContextInstanceHandle instance = this.instance3;
    if(instance != null) {
    this.instance3 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance4() {
    Lock lock = this.lock4;
    lock.lock();
    ContextInstanceHandle instance = this.instance4;
    if(instance != null) {
    this.instance4 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance5() {
    Lock lock = this.lock5;
    lock.lock();
    ContextInstanceHandle instance = this.instance5;
    if(instance != null) {
    this.instance5 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance6() {
    Lock lock = this.lock6;
    lock.lock();
    ContextInstanceHandle instance = this.instance6;
    if(instance != null) {
    this.instance6 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance7() {
    Lock lock = this.lock7;
    lock.lock();
    ContextInstanceHandle instance = this.instance7;
    if(instance != null) {
    this.instance7 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance8() {
    Lock lock = this.lock8;
    lock.lock();
    ContextInstanceHandle instance = this.instance8;
    if(instance != null) {
    this.instance8 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance9() {
    Lock lock = this.lock9;
    lock.lock();
    ContextInstanceHandle instance = this.instance9;
    if(instance != null) {
    this.instance9 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance10() {
    Lock lock = this.lock10;
    lock.lock();
    ContextInstanceHandle instance = this.instance10;
    if(instance != null) {
    this.instance10 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance11() {
    Lock lock = this.lock11;
    lock.lock();
    ContextInstanceHandle instance = this.instance11;
    if(instance != null) {
    this.instance11 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance12() {
    Lock lock = this.lock12;
    lock.lock();
    ContextInstanceHandle instance = this.instance12;
    if(instance != null) {
    this.instance12 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance13() {
    Lock lock = this.lock13;
    lock.lock();
    ContextInstanceHandle instance = this.instance13;
    if(instance != null) {
    this.instance13 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance14() {
    Lock lock = this.lock14;
    lock.lock();
    ContextInstanceHandle instance = this.instance14;
    if(instance != null) {
    this.instance14 = null;
  }

    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle removeInstance15() {
    Lock lock = this.lock15;
    lock.lock();
    ContextInstanceHandle instance = this.instance15;
    if(instance != null) {
    this.instance15 = null;
  }

    lock.unlock();
    return instance;
  }

  /**
   * Last of the removal methods, with the same pattern on instance16 and lock16. The slot is
   * released for the next computeIfAbsent with its id.
   */
  private ContextInstanceHandle removeInstance16() {
    Lock lock = this.lock16;
    lock.lock();
    ContextInstanceHandle instance = this.instance16;
    if(instance != null) {
    this.instance16 = null;
  }

    lock.unlock();
    return instance;
  }

  /**
   * Returns a new set holding every handle currently stored. Because all locks are held while the
   * fields are read, no creation or removal can land in the middle, so the set matches one moment
   * in time.
   */
  @Override
  public Set getAllPresent() {
    // Blocks until every per-slot creation and removal in progress has released its lock.
    this.lockAll();
    // Each local holds the field of the same name. The fields are read in lockAll's order.
    ContextInstanceHandle instance0 = this.instance0;
    ContextInstanceHandle instance2 = this.instance2;
    ContextInstanceHandle instance8 = this.instance8;
    ContextInstanceHandle instance9 = this.instance9;
    ContextInstanceHandle instance3 = this.instance3;
    ContextInstanceHandle instance15 = this.instance15;
    ContextInstanceHandle instance7 = this.instance7;
    ContextInstanceHandle instance11 = this.instance11;
    ContextInstanceHandle instance13 = this.instance13;
    ContextInstanceHandle instance1 = this.instance1;
    ContextInstanceHandle instance6 = this.instance6;
    ContextInstanceHandle instance12 = this.instance12;
    ContextInstanceHandle instance4 = this.instance4;
    ContextInstanceHandle instance5 = this.instance5;
    ContextInstanceHandle instance14 = this.instance14;
    ContextInstanceHandle instance10 = this.instance10;
    ContextInstanceHandle instance16 = this.instance16;
    // The locks are released before the set is built, so allocation and hashing don't delay other
    // threads. The copied locals still hold the values from the locked moment.
    this.unlockAll();
    // HashSet drops duplicates by the handles' equals, so two slots holding equal handles give one
    // element. The set belongs to the caller, and later changes to the slots do not show in it.
    HashSet set = new HashSet();
    if(instance0 != null) {
    set.add(instance0);
  }

    if(instance2 != null) {
    set.add(instance2);
  }

    if(instance8 != null) {
    set.add(instance8);
  }

    if(instance9 != null) {
    set.add(instance9);
  }

    if(instance3 != null) {
    set.add(instance3);
  }

    if(instance15 != null) {
    set.add(instance15);
  }

    if(instance7 != null) {
    set.add(instance7);
  }

    if(instance11 != null) {
    set.add(instance11);
  }

    if(instance13 != null) {
    set.add(instance13);
  }

    if(instance1 != null) {
    set.add(instance1);
  }

    if(instance6 != null) {
    set.add(instance6);
  }

    if(instance12 != null) {
    set.add(instance12);
  }

    if(instance4 != null) {
    set.add(instance4);
  }

    if(instance5 != null) {
    set.add(instance5);
  }

    if(instance14 != null) {
    set.add(instance14);
  }

    if(instance10 != null) {
    set.add(instance10);
  }

    if(instance16 != null) {
    set.add(instance16);
  }

    // When no slot is filled, the set is empty, not null. Example: if only slots 3 and 10 hold
    // handles, the set has exactly those two.
    return set;
  }

  /**
   * Empties every slot at once and then passes each handle that was present to consumer, if
   * consumer isn't null.
   */
  @Override
  public void removeEach(Consumer consumer) {
    // Holding every lock while clearing means no slot can be filled or emptied in between, so each
    // handle is cleared exactly once and given to consumer exactly once.
    this.lockAll();
    // Slots are visited in lockAll's order. As in getAllPresent, each local holds the field of the
    // same name.
    ContextInstanceHandle instance0 = this.instance0;
    if(instance0 != null) {
    this.instance0 = null;
  }

    ContextInstanceHandle instance2 = this.instance2;
    if(instance2 != null) {
    this.instance2 = null;
  }

    ContextInstanceHandle instance8 = this.instance8;
    if(instance8 != null) {
    this.instance8 = null;
  }

    ContextInstanceHandle instance9 = this.instance9;
    if(instance9 != null) {
    this.instance9 = null;
  }

    ContextInstanceHandle instance3 = this.instance3;
    if(instance3 != null) {
    this.instance3 = null;
  }

    ContextInstanceHandle instance15 = this.instance15;
    if(instance15 != null) {
    this.instance15 = null;
  }

    ContextInstanceHandle instance7 = this.instance7;
    if(instance7 != null) {
    this.instance7 = null;
  }

    ContextInstanceHandle instance11 = this.instance11;
    if(instance11 != null) {
    this.instance11 = null;
  }

    ContextInstanceHandle instance13 = this.instance13;
    if(instance13 != null) {
    this.instance13 = null;
  }

    ContextInstanceHandle instance1 = this.instance1;
    if(instance1 != null) {
    this.instance1 = null;
  }

    ContextInstanceHandle instance6 = this.instance6;
    if(instance6 != null) {
    this.instance6 = null;
  }

    ContextInstanceHandle instance12 = this.instance12;
    if(instance12 != null) {
    this.instance12 = null;
  }

    ContextInstanceHandle instance4 = this.instance4;
    if(instance4 != null) {
    this.instance4 = null;
  }

    ContextInstanceHandle instance5 = this.instance5;
    if(instance5 != null) {
    this.instance5 = null;
  }

    ContextInstanceHandle instance14 = this.instance14;
    if(instance14 != null) {
    this.instance14 = null;
  }

    ContextInstanceHandle instance10 = this.instance10;
    if(instance10 != null) {
    this.instance10 = null;
  }

    ContextInstanceHandle instance16 = this.instance16;
    if(instance16 != null) {
    this.instance16 = null;
  }

    // Locks are released before consumer runs, so consumer can call computeIfAbsent or remove on
    // this object without holding other slots' locks. New instances created then are not passed to
    // consumer.
    this.unlockAll();
    // With a null consumer, the method only clears the slots.
    if(consumer != null) {
    if(instance0 != null) {
    // Handles go to consumer in lockAll's slot order. If consumer throws, the later handles are
    // not passed on, but their slots have already been cleared above.
    consumer.accept(instance0);
  }

    if(instance2 != null) {
    consumer.accept(instance2);
  }

    if(instance8 != null) {
    consumer.accept(instance8);
  }

    if(instance9 != null) {
    consumer.accept(instance9);
  }

    if(instance3 != null) {
    consumer.accept(instance3);
  }

    if(instance15 != null) {
    consumer.accept(instance15);
  }

    if(instance7 != null) {
    consumer.accept(instance7);
  }

    if(instance11 != null) {
    consumer.accept(instance11);
  }

    if(instance13 != null) {
    consumer.accept(instance13);
  }

    if(instance1 != null) {
    consumer.accept(instance1);
  }

    if(instance6 != null) {
    consumer.accept(instance6);
  }

    if(instance12 != null) {
    consumer.accept(instance12);
  }

    if(instance4 != null) {
    consumer.accept(instance4);
  }

    if(instance5 != null) {
    consumer.accept(instance5);
  }

    if(instance14 != null) {
    consumer.accept(instance14);
  }

    if(instance10 != null) {
    consumer.accept(instance10);
  }

    if(instance16 != null) {
    consumer.accept(instance16);
  }
  }

  }

  /**
   * Takes all seventeen locks in one fixed order, which is not the numeric order. Every method
   * here that holds more than one lock at a time gets them only through this method. Slot methods
   * take just their own lock.
   */
  private void lockAll() {
    // lock() waits without a timeout, so this call returns only once each slot's current holder
    // has released it.
    this.lock0.lock();
    this.lock2.lock();
    this.lock8.lock();
    this.lock9.lock();
    this.lock3.lock();
    this.lock15.lock();
    this.lock7.lock();
    this.lock11.lock();
    this.lock13.lock();
    this.lock1.lock();
    this.lock6.lock();
    this.lock12.lock();
    this.lock4.lock();
    this.lock5.lock();
    this.lock14.lock();
    this.lock10.lock();
    this.lock16.lock();
  }

  /**
   * Releases the locks that lockAll took, one unlock per lock. Because the locks are reentrant,
   * each must be released as many times as it was taken by this thread.
   */
  private void unlockAll() {
    this.lock0.unlock();
    this.lock2.unlock();
    this.lock8.unlock();
    this.lock9.unlock();
    this.lock3.unlock();
    this.lock15.unlock();
    this.lock7.unlock();
    this.lock11.unlock();
    this.lock13.unlock();
    this.lock1.unlock();
    this.lock6.unlock();
    this.lock12.unlock();
    this.lock4.unlock();
    this.lock5.unlock();
    this.lock14.unlock();
    this.lock10.unlock();
    // Once lock16 is released, every slot can be created and removed again by other threads.
    this.lock16.unlock();
  }
}
