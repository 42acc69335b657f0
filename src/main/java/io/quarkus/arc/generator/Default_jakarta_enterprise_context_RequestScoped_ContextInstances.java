/*
 * Holds at most one instance handle for each of six fixed bean identifiers. Each handle sits in
 * its own volatile slot guarded by its own lock, and every public method maps the identifier
 * string to a slot with a switch. computeIfAbsent creates a handle lazily through the caller's
 * supplier using double-checked locking, getIfPresent reads a slot without locking, and remove
 * clears one slot under its lock. getAllPresent and removeEach take all six locks in a fixed order
 * to snapshot or clear every slot at once. An identifier outside the six throws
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

public class Default_jakarta_enterprise_context_RequestScoped_ContextInstances implements ContextInstances {

    /**
     * Slot for the first bean identifier, volatile so that the unlocked reads in getOrCreate0 and
     * getIfPresent see a handle written under lock0 by another thread; the other five handle and
     * lock pairs follow the same pattern.
     */
    private volatile ContextInstanceHandle handle0;
    /**
     * Guards writes to handle0 only; because each slot has its own lock, creating one bean never
     * waits on another slot's supplier.
     */
    private final Lock lock0;
    private volatile ContextInstanceHandle handle1;
    private final Lock lock1;
    private volatile ContextInstanceHandle handle2;
    private final Lock lock2;
    private volatile ContextInstanceHandle handle3;
    private final Lock lock3;
    private volatile ContextInstanceHandle handle4;
    private final Lock lock4;
    private volatile ContextInstanceHandle handle5;
    private final Lock lock5;

    /**
     * The order in which the locks are created has no effect; what matters is that lockAll and
     * unlockAll always take them in the order 0 to 5.
     */
    public Default_jakarta_enterprise_context_RequestScoped_ContextInstances() {
        this.lock2 = new ReentrantLock();
        this.lock5 = new ReentrantLock();
        this.lock4 = new ReentrantLock();
        this.lock0 = new ReentrantLock();
        this.lock1 = new ReentrantLock();
        this.lock3 = new ReentrantLock();
    }

    @Override
    public ContextInstanceHandle computeIfAbsent(String beanId, Supplier supplier) {
        // A null beanId makes the String switch throw NullPointerException before any case is
        // tried.
        switch (beanId) {
            case "0_6n6EmChCiiDdd8HelptG_A0AE":  return getOrCreate0(supplier);
            case "yF5iZNbBCg-wIXiZOV9eYxCdFx8":  return getOrCreate1(supplier);
            case "5BXOao1wqULdTByipBo427xZKio":  return getOrCreate2(supplier);
            case "ZtFVdpMUfnd3NWhkV4XB2LDTrsM":  return getOrCreate3(supplier);
            case "nu9k6HilQ8JNgG6ZFZTSp_rDHzY":  return getOrCreate4(supplier);
            case "iQiM98kmeOw55mb2gDl1IeNWKPw":  return getOrCreate5(supplier);
            default: 
                throw new IllegalArgumentException("Unknown bean identifier");
        }
    }

    /**
     * The fast path returns the volatile value without locking once it is set. On null, it takes
     * lock0 and checks again, so two threads racing here call the supplier only once: the second
     * sees the handle the first stored. If the supplier returns null, the slot stays empty and the
     * next call invokes it again. A result that is not a ContextInstanceHandle fails the cast with
     * ClassCastException and leaves the slot empty. getOrCreate1 to getOrCreate5 repeat this for
     * their slots.
     */
    private ContextInstanceHandle getOrCreate0(Supplier supplier) {
        ContextInstanceHandle ret = handle0;
        if (ret == null) {
            Lock lock = lock0;
            lock.lock();
            try {
                if (handle0 == null) {
                    handle0 = (ContextInstanceHandle) supplier.get();
                }
                // Returns the field rather than ret, because ret still holds the null read before
                // locking.
                return handle0;
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }
    
    private ContextInstanceHandle getOrCreate1(Supplier supplier) {
        ContextInstanceHandle ret = handle1;
        if (ret == null) {
            Lock lock = lock1;
            lock.lock();
            try {
                if (handle1 == null) {
                    handle1 = (ContextInstanceHandle) supplier.get();
                }
                return handle1;
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }
    
    private ContextInstanceHandle getOrCreate2(Supplier supplier) {
        ContextInstanceHandle ret = handle2;
        if (ret == null) {
            Lock lock = lock2;
            lock.lock();
            try {
                if (handle2 == null) {
                    handle2 = (ContextInstanceHandle) supplier.get();
                }
                return handle2;
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }
    
    private ContextInstanceHandle getOrCreate3(Supplier supplier) {
        ContextInstanceHandle ret = handle3;
        if (ret == null) {
            Lock lock = lock3;
            lock.lock();
            try {
                if (handle3 == null) {
                    handle3 = (ContextInstanceHandle) supplier.get();
                }
                return handle3;
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }
    
    private ContextInstanceHandle getOrCreate4(Supplier supplier) {
        ContextInstanceHandle ret = handle4;
        if (ret == null) {
            Lock lock = lock4;
            lock.lock();
            try {
                if (handle4 == null) {
                    handle4 = (ContextInstanceHandle) supplier.get();
                }
                return handle4;
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }
    
    private ContextInstanceHandle getOrCreate5(Supplier supplier) {
        ContextInstanceHandle ret = handle5;
        if (ret == null) {
            Lock lock = lock5;
            lock.lock();
            try {
                if (handle5 == null) {
                    handle5 = (ContextInstanceHandle) supplier.get();
                }
                return handle5;
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }
    
    @Override
    public ContextInstanceHandle getIfPresent(String beanId) {
        // Reads the slot with no lock, so it may return null, or a handle that a concurrent remove
        // is about to clear.
        switch (beanId) {
            case "0_6n6EmChCiiDdd8HelptG_A0AE":  return handle0;
            case "yF5iZNbBCg-wIXiZOV9eYxCdFx8":  return handle1;
            case "5BXOao1wqULdTByipBo427xZKio":  return handle2;
            case "ZtFVdpMUfnd3NWhkV4XB2LDTrsM":  return handle3;
            case "nu9k6HilQ8JNgG6ZFZTSp_rDHzY":  return handle4;
            case "iQiM98kmeOw55mb2gDl1IeNWKPw":  return handle5;
            default: 
                throw new IllegalArgumentException("Unknown bean identifier");
        }
    }

    @Override
    public ContextInstanceHandle remove(String beanId) {
        switch (beanId) {
            case "0_6n6EmChCiiDdd8HelptG_A0AE":  return removeHandle0();
            case "yF5iZNbBCg-wIXiZOV9eYxCdFx8":  return removeHandle1();
            case "5BXOao1wqULdTByipBo427xZKio":  return removeHandle2();
            case "ZtFVdpMUfnd3NWhkV4XB2LDTrsM":  return removeHandle3();
            case "nu9k6HilQ8JNgG6ZFZTSp_rDHzY":  return removeHandle4();
            case "iQiM98kmeOw55mb2gDl1IeNWKPw":  return removeHandle5();
            default: 
                throw new IllegalArgumentException("Unknown bean identifier");
        }
    }

    /**
     * Reads and clears under lock0, so exactly one of several concurrent removers gets the handle
     * and the rest get null; an empty slot returns null.
     */
    private ContextInstanceHandle removeHandle0() {
        Lock lock = lock0;
        lock.lock();
        ContextInstanceHandle ret = handle0;
        if (ret != null) {
            handle0 = null;
        }
        lock.unlock();
        return ret;
    }
    
    private ContextInstanceHandle removeHandle1() {
        Lock lock = lock1;
        lock.lock();
        ContextInstanceHandle ret = handle1;
        if (ret != null) {
            handle1 = null;
        }
        lock.unlock();
        return ret;
    }
    
    private ContextInstanceHandle removeHandle2() {
        Lock lock = lock2;
        lock.lock();
        ContextInstanceHandle ret = handle2;
        if (ret != null) {
            handle2 = null;
        }
        lock.unlock();
        return ret;
    }
    
    private ContextInstanceHandle removeHandle3() {
        Lock lock = lock3;
        lock.lock();
        ContextInstanceHandle ret = handle3;
        if (ret != null) {
            handle3 = null;
        }
        lock.unlock();
        return ret;
    }
    
    private ContextInstanceHandle removeHandle4() {
        Lock lock = lock4;
        lock.lock();
        ContextInstanceHandle ret = handle4;
        if (ret != null) {
            handle4 = null;
        }
        lock.unlock();
        return ret;
    }
    
    private ContextInstanceHandle removeHandle5() {
        Lock lock = lock5;
        lock.lock();
        ContextInstanceHandle ret = handle5;
        if (ret != null) {
            handle5 = null;
        }
        lock.unlock();
        return ret;
    }
    
    @Override
    public Set getAllPresent() {
        // Copying all six slots while every lock is held gives a snapshot in which no slot is
        // mid-creation or mid-removal; the set is built after unlocking to keep the locked section
        // short.
        lockAll();
        ContextInstanceHandle handle0 = this.handle0;
        ContextInstanceHandle handle1 = this.handle1;
        ContextInstanceHandle handle2 = this.handle2;
        ContextInstanceHandle handle3 = this.handle3;
        ContextInstanceHandle handle4 = this.handle4;
        ContextInstanceHandle handle5 = this.handle5;
        unlockAll();
        // A new HashSet, empty when every slot is null; the same handle in two slots would appear
        // only once.
        Set ret = new HashSet<>();
        if (handle0 != null) {
            ret.add(handle0);
        }
        if (handle1 != null) {
            ret.add(handle1);
        }
        if (handle2 != null) {
            ret.add(handle2);
        }
        if (handle3 != null) {
            ret.add(handle3);
        }
        if (handle4 != null) {
            ret.add(handle4);
        }
        if (handle5 != null) {
            ret.add(handle5);
        }
        return ret;
    }
    
    @Override
    public void removeEach(Consumer action) {
        // Clears every slot inside one locked section, so no other thread can observe some slots
        // cleared and others not.
        lockAll();
        ContextInstanceHandle handle2 = this.handle2;
        if (handle2 != null) {
            this.handle2 = null;
        }
        ContextInstanceHandle handle5 = this.handle5;
        if (handle5 != null) {
            this.handle5 = null;
        }
        ContextInstanceHandle handle4 = this.handle4;
        if (handle4 != null) {
            this.handle4 = null;
        }
        ContextInstanceHandle handle0 = this.handle0;
        if (handle0 != null) {
            this.handle0 = null;
        }
        ContextInstanceHandle handle1 = this.handle1;
        if (handle1 != null) {
            this.handle1 = null;
        }
        ContextInstanceHandle handle3 = this.handle3;
        if (handle3 != null) {
            this.handle3 = null;
        }
        // The action runs only after the locks are released, so other threads can create or read
        // handles while it runs. Each removed handle is passed once, in the same slot order used
        // for clearing: 2, 5, 4, 0, 1, 3. A null action just discards the handles.
        unlockAll();
        if (action != null) {
            if (handle2 != null) {
                action.accept(handle2);
            }
            if (handle5 != null) {
                action.accept(handle5);
            }
            if (handle4 != null) {
                action.accept(handle4);
            }
            if (handle0 != null) {
                action.accept(handle0);
            }
            if (handle1 != null) {
                action.accept(handle1);
            }
            if (handle3 != null) {
                action.accept(handle3);
            }
        }
    }
    
    /**
     * Every method that takes more than one lock goes through here, so multiple locks are always
     * acquired in the order 0 to 5. The single-slot methods hold only one lock each, so no two
     * threads can each hold a lock the other is waiting for.
     */
    private void lockAll() {
        lock0.lock();
        lock1.lock();
        lock2.lock();
        lock3.lock();
        lock4.lock();
        lock5.lock();
    }
    
    private void unlockAll() {
        lock0.unlock();
        lock1.unlock();
        lock2.unlock();
        lock3.unlock();
        lock4.unlock();
        lock5.unlock();
    }

}
