/*
 * Writes a drawing object's lock settings into an Escher property list as paired flag bits.
 * applyLocks() reads the LockProperty from shape.getBorder() and turns each lock into 0 or 1 with
 * flagValue. It then shifts that value into both bit n + 16 and bit n of one of three
 * accumulators. Each nonzero accumulator is ORed with the property already stored under its id
 * (127, 831 or 511) and put back, so this method only adds bits.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanrobex.ooxml.LockTypes.ShapeLock;

/**
  Writes locks (a shape prohibition on an action) onto an Escher Property List. Also handles merging.
  */
public final class ShapeLockWriter implements LockWriter
{
	public ShapeLockWriter(DrawingObject shape, EscherPropertyList props)
	{
		this.shape = shape;
		this.props = props;
	}
	
	
	
	/**
	  The DocShape to get locks from.
	  */
	DrawingObject shape;
	
	/**
	  The EscherPropertyList to apply changes to.
	  */
	 EscherPropertyList props;


	
	
	
	
	@Override
	public final void applyLocks()
	{
		LockProperty f = shape.getBorder();
		// Without a LockProperty the list is left unchanged.
		if(f == null)
		{
			return;
		}
		
		

		EscherPropertyList props = this.props;
		
		// All twelve locks are put, so every map.get in the switch below finds an Integer to
		// unbox.
		Map<ShapeLock, Integer> map = new HashMap<ShapeLock, Integer>();
		
		map.put(ShapeLock.noAdjustHandles, flagValue(f.getLockAdjustHandles()));
		map.put(ShapeLock.noChangeArrowheads, flagValue((f.getLockArrowHeads())));
		map.put(ShapeLock.noChangeAspect, flagValue(f.getLockAspectRatio()));
		map.put(ShapeLock.noCrop, flagValue(f.getLockCropping()));
		map.put(ShapeLock.noGroup, flagValue(f.getLockGrouping()));
		map.put(ShapeLock.noMove, flagValue(f.getLockPosition()));
		map.put(ShapeLock.noRotation, flagValue(f.getLockRotation()));
		map.put(ShapeLock.noSelection, flagValue(f.getLockSelection()));
		map.put(ShapeLock.noChangeShapeType, flagValue(f.getLockShapeType()));
		map.put(ShapeLock.noTextEdit, flagValue(f.getLockText()));
		map.put(ShapeLock.noUnGroup, flagValue(f.getLockUnGrouping()));
		map.put(ShapeLock.noEditPoints, flagValue(f.getLockVerticies()));
		
		
		
		int gpFlags = 0x00000000;
		int pcFlags = 0x00000000;
		int plFlags = 0x00000000;
		
		
		List<ShapeLock> shapeLockList = ShapeConverter.shapeLockList();
		
		for(int i = 0; i != shapeLockList.size(); i++)
		{
			ShapeLock lock = shapeLockList.get(i);
			switch(lock)
			{
				case noAdjustHandles:
				{
					// Example: a set noAdjustHandles gives (1 << 17) | (1 << 1) = 0x00020002; an
					// unset one gives 0.
					gpFlags |= (map.get(lock) << 17) | (map.get(lock) << 1);
				}
				break;
				
				case noEditPoints:
				{
					gpFlags |= (map.get(lock) << 19) | (map.get(lock) << 3);
				}
				break;
				
				case noChangeArrowheads:
				{
					// Arrowhead bits go to pcFlags, which is written to property 511; shape type
					// bits go to plFlags, written to 831.
					pcFlags |= (map.get(lock) << 20) | (map.get(lock) << 4);
				}
				break;
				
				case noChangeAspect:
				{
					gpFlags |= (map.get(lock) << 23) | (map.get(lock) << 7);
				}
				break;
				
				case noChangeShapeType:
				{
					plFlags |= (map.get(lock) << 19) | (map.get(lock) << 3);
				}
				break;
				
				case noCrop:
				{
					gpFlags |= (map.get(lock) << 20) | (map.get(lock) << 4);
				}
				break;
				
				case noGroup:
				{
					gpFlags |= (map.get(lock) << 16) | (map.get(lock) << 0);
				}
				break;
				
				case noMove:
				{
					gpFlags |= (map.get(lock) << 22) | (map.get(lock) << 6);
				}
				break;
				
				case noRotation:
				{
					gpFlags |= (map.get(lock) << 24) | (map.get(lock) << 8);
				}
				break;
				
				case noSelection:
				{
					gpFlags |= (map.get(lock) << 21) | (map.get(lock) << 5);
				}
				break;
				
				case noTextEdit:
				{
					gpFlags |= (map.get(lock) << 18) | (map.get(lock) << 2);
				}
				break;
				
				case noUnGroup:
				{
					gpFlags |= (map.get(lock) << 25) | (map.get(lock) << 9);
				}
				break;
			}
			
		}

		// An accumulator of 0 writes nothing, so if all its locks are false, bits already set
		// under that id stay in place.
		if(gpFlags != 0x00)
		{
			// Do we have a 127 flag already?
			IntProperty2 alreadyFlags = (IntProperty2)props.get(127);
			if(alreadyFlags != null)
			{
				gpFlags |= alreadyFlags.getValue();
			}
			
			// Replace it.
			props.put(new IntProperty2((short) 127, false, gpFlags));
		}
		
		if(plFlags != 0x00)
		{
			// Do we have a 831 flag already?
			IntProperty2 alreadyFlags = (IntProperty2) (props.get(831));
			if(alreadyFlags != null)
			{
				plFlags |= alreadyFlags.getValue();
			}
			
			// Replace it.
			props.put(new IntProperty2((short) 831, false, plFlags));
		}
				
		// Property 511 may already hold LineStyleApplier's fill bits 19 and 3; ORing keeps them
		// alongside lock bits 20 and 4.
		if(pcFlags != 0x00)
		{
			// Do we have a 511 flag already?
			IntProperty2 alreadyFlags = (IntProperty2) (props.get(511));
			if(alreadyFlags != null)
			{
				pcFlags |= alreadyFlags.getValue();
			}
			
			// Replace it.
			props.put(new IntProperty2((short) 511, false, pcFlags));
		}
				

	}
	

	
	// Returns 1 if the lock is set, otherwise 0.
	
	private static int flagValue(BooleanValue2 toCheck)
	{
		// A null value counts as unlocked.
		boolean value = (toCheck == null) ? (false) : toCheck.getValue();
		
		if (value)
			return 1;
		else
			return 0;
	}

	
}
