/*
 * Rebuilds a LockProperty from the lock bits stored in an Escher property list, reading the same
 * bit positions that ShapeLockWriter writes. lockState() reads integer properties 127, 511 and 831
 * once, then walks ShapeConverter.shapeLockList(). A lock counts as true only when both bits of
 * its pair are set in the same property: the high bit n + 16 and the low bit n. The per-lock
 * results go into a map, which then fills the fields of a LockProperty builder. A null property
 * list yields null, and so does an empty lock list.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanrobex.ooxml.LockTypes.ShapeLock;

public final class ShapeLockProvider implements FlagsSource
{

	/**
	  The EscherPropertyList to load locks from.
	  */
	EscherPropertyList props;


	public ShapeLockProvider(EscherPropertyList props)
	{
		this.props = props;
	}
	
	
	
	/**
	 * With a non-null list the lock state is built even if none of the three properties exist; in
	 * that case every lock is false.
	 */
	@Override
	public final LockProperty lockState()
	{
		if(props != null)
		{
			List<ShapeLock> locks = ShapeConverter.shapeLockList();
			EscherPropertyList props = this.props;
			
			Map<ShapeLock, Boolean> map = new HashMap<ShapeLock, Boolean>();
			IntProperty2 groupProps = null;
			IntProperty2 lineProps = null;
			IntProperty2 pictureProps = null;
			if(props != null)
			{
				// Each result is cast to IntProperty2, so a property with one of these ids but
				// another type throws ClassCastException. Property 511 also carries the fill bits
				// 19 and 3 set by LineStyleApplier, and only bits 20 and 4 are read from it.
				groupProps = (IntProperty2)(props.get(127));
				lineProps = (IntProperty2)props.get(511);
				pictureProps = (IntProperty2)props.get(831);
			}
			
			
			for(int i = 0; i != locks.size(); i++)
			{
				// Starts as false, so a lock whose property is missing, or whose bits are only
				// half set, is recorded as unlocked.
				boolean shapeLockValue = false;
				
				switch(locks.get(i))
				{
					case noAdjustHandles:
					{
						if(groupProps != null)
						{
							// Example: a value of 0x00020002 locks adjust handles, while
							// 0x00000002 alone does not, because bit 17 is clear.
							if((groupProps.getValue() & (1 << 17)) != 0)
							{
								if((groupProps.getValue() & (1 << 1)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noEditPoints:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 19)) != 0)
							{
								if((groupProps.getValue() & (1 << 3)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noChangeArrowheads:
					{
						// Arrowhead locking is the only lock read from property 511.
						if(lineProps != null)
						{
							if((lineProps.getValue() & (1 << 20)) != 0)
							{
								if((lineProps.getValue() & (1 << 4)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noChangeAspect:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 23)) != 0)
							{
								if((groupProps.getValue() & (1 << 7)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noChangeShapeType:
					{
						// Shape type locking is the only lock read from property 831, using bits
						// 19 and 3.
						if(pictureProps != null)
						{
							if((pictureProps.getValue() & (1 << 19)) != 0)
							{
								if((pictureProps.getValue() & (1 << 3)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noCrop:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 20)) != 0)
							{
								if((groupProps.getValue() & (1 << 4)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noGroup:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 16)) != 0)
							{
								if((groupProps.getValue() & (1 << 0)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noMove:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 22)) != 0)
							{
								if((groupProps.getValue() & (1 << 6)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noRotation:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 24)) != 0)
							{
								if((groupProps.getValue() & (1 << 8)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noSelection:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 21)) != 0)
							{
								if((groupProps.getValue() & (1 << 5)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noTextEdit:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 18)) != 0)
							{
								if((groupProps.getValue() & (1 << 2)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
					case noUnGroup:
					{
						if(groupProps != null)
						{
							if((groupProps.getValue() & (1 << 25)) != 0)
							{
								if((groupProps.getValue() & (1 << 9)) != 0)
								{
									shapeLockValue = true;
								}
							}
						}
					}
					break;
				}
				
				
				map.put(locks.get(i), shapeLockValue);
			}
			
			
			
			// The loop adds one entry per list element, so the map is empty only when
			// shapeLockList() returns no locks.
			if(!map.isEmpty())
			{
				LockProperty.Builder builder = new LockProperty.Builder();
				
				// The builder field names differ from the lock names; for example, noMove fills
				// lockPosition and noEditPoints fills lockVerticies.
				builder.lockAdjustHandles= BooleanValue2.valueOf(map.get(ShapeLock.noAdjustHandles));
				builder.lockAspectRatio	= BooleanValue2.valueOf(map.get(ShapeLock.noChangeAspect));
				builder.lockCropping		= BooleanValue2.valueOf(map.get(ShapeLock.noCrop));
				builder.lockGrouping		= BooleanValue2.valueOf(map.get(ShapeLock.noGroup));
				builder.lockUnGrouping	= BooleanValue2.valueOf(map.get(ShapeLock.noUnGroup));
				builder.lockPosition		= BooleanValue2.valueOf(map.get(ShapeLock.noMove)); // Don't move
				builder.lockRotation		= BooleanValue2.valueOf(map.get(ShapeLock.noRotation));
				builder.lockSelection 	= BooleanValue2.valueOf(map.get(ShapeLock.noSelection));
				builder.lockShapeType	= BooleanValue2.valueOf(map.get(ShapeLock.noChangeShapeType));
				builder.lockText			= BooleanValue2.valueOf(map.get(ShapeLock.noTextEdit));
				builder.lockArrowHeads= BooleanValue2.valueOf(map.get(ShapeLock.noChangeArrowheads));
				builder.lockVerticies= BooleanValue2.valueOf(map.get(ShapeLock.noEditPoints));
				
				return builder.build();
			}
			else
			{
				return null;
			}
			
		}
		else
		{	
			return null;
		}
	}
	
	
	

}
