/*
 * Turns a compact drawing-command string into a CustomGeometry through GeometryPathBuilder.
 * parsePolyline handles a flat list of x,y pairs. parsePath first inserts commas so every command
 * and argument is its own token, then groups each command with its numeric arguments and hands
 * them to a private helper that makes the builder calls. The helpers share instance fields:
 * parsePath stores command, values and valueCount before each helper runs, each helper reads them
 * and advances currentX/currentY, and moveTo records startX/startY. The fill and stroke flags and
 * attrsPending also live in fields and are not reset when parsePath starts, so they carry over
 * between calls on one instance.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.CustomGeometry.GeometryPathBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PathDataParser
{
	/**
	 * Pen position after the last emitted segment; relative commands offset from it and the arc
	 * helpers set it to their end point.
	 */
	private double currentX;
	private double currentY;
	/**
	 * Point of the last moveTo; 'x' restores the pen to it and 'e' compares the pen with it.
	 */
	private double startX;
	private double startY;
	/**
	 * The command being handled and its zero-padded arguments. parsePath sets them just before
	 * each helper runs; the helpers take no argument parameters and depend on these fields.
	 */
	private String command;
	private List<Double> values;
	private int valueCount;
	/**
	 * Coordinate space given to the builder; parsePath uses 21600 for both when both inputs are 0.
	 */
	private double viewWidth;
	private double viewHeight;
	/**
	 * Set by 'nf' and 'ns', then read and cleared by 'e'.
	 */
	private boolean noFill = false;
	private boolean noStroke = false;
	/**
	 * True at construction and after each 'e'; while true, the next recognized command first
	 * starts a new builder path with Norm fill, stroke on and the view size.
	 */
	boolean attrsPending = true;
	/**
	 * Size of one argument group for each command. A token counts as a command only if it is a key
	 * here, and arguments are padded with zeros up to a multiple of this size; 0 means no
	 * arguments and no padding.
	 */
	public final HashMap<String,Integer> argCounts = new HashMap<String,Integer>();

	public PathDataParser()
	{
		argCounts.put("m",2);
		argCounts.put("l",2);
		argCounts.put("c",6);
		argCounts.put("x",0);
		argCounts.put("e",0);
		argCounts.put("t",2);
		argCounts.put("r",2);
		argCounts.put("v",6);
		argCounts.put("nf",0);
		argCounts.put("ns",0);
		argCounts.put("ae",6);
		argCounts.put("al",6);
		argCounts.put("at",8);
		argCounts.put("ar",8);
		argCounts.put("wa",8);
		argCounts.put("wr",8);
		argCounts.put("qx",2);
		argCounts.put("qy",2);
		argCounts.put("qb",4);
	}

	/**
	 * Reads x,y,x,y,... and draws an open polyline shifted so the mean x and the mean y sit at 0.
	 * Empty input or an odd number of values yields a started path with no points. Example:
	 * "0,0,10,20" has means 5 and 10, giving moveTo(-5,-10) then lineTo(5,10).
	 */
	public static CustomGeometry parsePolyline(String pathData,double viewWidth,double viewHeight)
	{
		CustomGeometry.GeometryPathBuilder builder = new CustomGeometry.GeometryPathBuilder();
		builder.setCoordinateSize(viewWidth,viewHeight);
		builder.startPath();

		builder.setFillMode(ShapePath.CoordinateMode.Norm);
		builder.setStroke(true);
		builder.setPathWidth(viewWidth);
		builder.setPathHeight(viewHeight);

		if(pathData == null||pathData.equals(""))
		{
			return builder.build();
		}

		String[] pointList = pathData.split(",");

		if(pointList == null||pointList.length <= 0)
		{
			return builder.build();
		}
		if(pointList.length%2 > 0)
		{
			return builder.build();
		}
		List<Long> xCor = new ArrayList<Long>();
		List<Long> yCor = new ArrayList<Long>();
		// The odd-count check above keeps i+1 in range and makes the step of two land exactly on
		// length.
		for(int i = 0; i != pointList.length; i+=2)
		{
			xCor.add(NumberParser.parseLong(pointList[i]));
			yCor.add(NumberParser.parseLong(pointList[i+1]));
		}
		double average_x = ListUtils.average(xCor);
		double average_y = ListUtils.average(yCor);
		builder.moveTo(new PathPoint(NumberParser.parseLong(pointList[0])-average_x),new PathPoint(NumberParser.parseLong(pointList[1])-average_y));
		for(int j = 2; j != pointList.length; j+=2)
		{
			builder.lineTo(new PathPoint(NumberParser.parseLong(pointList[j])-average_x),new PathPoint(NumberParser.parseLong(pointList[j+1])-average_y));
		}
		return builder.build();
	}

	/**
	 * The main loop skips any token that is not a command, so numbers before the first command are
	 * ignored. A recognized command whose argument count fails its check draws nothing, though a
	 * new path may already have been started for it.
	 */
	public CustomGeometry parsePath(String pathData,double viewWidth,double viewHeight)
	{
		CustomGeometry.GeometryPathBuilder builder = new CustomGeometry.GeometryPathBuilder();
		// Only when both sizes are 0 is the 21600 space used; if only one is 0, both given values
		// are kept.
		if(viewWidth==0d&&viewHeight==0d)
		{
			this.viewWidth = 21600d;
			this.viewHeight = 21600d;
		}
		else
		{
			this.viewWidth = viewWidth;
			this.viewHeight = viewHeight;
		}
		builder.setCoordinateSize(this.viewWidth,this.viewHeight);
		if(pathData == null||pathData.equals(""))
		{
			return builder.build();
		}

		// Strip all spaces
		pathData = pathData.replaceAll(" ", "");
		    // Full-width commas become ASCII commas, and lowercasing makes matching against the
		    // lowercase argCounts keys case-insensitive.
		    pathData = pathData.replaceAll("，", ",").toLowerCase();
		// Insert missing commas to make processing easier
		StringBuilder newPath = new StringBuilder();
		// For example "m10,20l30,40e" becomes "m,10,20,l,30,40,e,".
		for (int i=0; i<pathData.length(); i++)
		{
			switch (pathData.charAt(i))
			{
				case 't':
				case 'r':
				case 'm':
				case 'l':
				case 'c':
				case 'v':
				case 'x':
				case 'e':
				{
					// insert comma between commands or between commands and previous arguement
					if (i > 0 &&
							((pathData.charAt(i-1) >= '0' && pathData.charAt(i-1) <= '9' )||
							 (pathData.charAt(i-1) >= 'a' && pathData.charAt(i-1) <= 'z' && pathData.charAt(i-1) != 'h')))
					{
						// Added when the previous character is a digit or a letter other than 'h',
						// as in "40e" or "xe"; after a comma nothing is added.
						newPath.append(",");
					}
					newPath.append(pathData.charAt(i));
					if(i > 0 && pathData.charAt(i-1) == 'h')// a letter after 'h' gets no separating comma
					{
						break;
					}
					// insert comma between command and arguement
					newPath.append(",");

					// an empty argument right after the command becomes 0
					if(i < pathData.length() -1 && (pathData.charAt(i+1) >= '0' && pathData.charAt(i+1) <= '9' || pathData.charAt(i+1) == '-'))
					{
					}
					else if(i < pathData.length() - 1 && pathData.charAt(i+1) == ',')
					{
						// For "m,10" this yields "m,0,10".
						newPath.append(0);
					}
					break;
				}
				// a, n, w and q begin two-letter commands (ae, nf, qx, ...). Both letters are
				// copied together and i++ below skips the second, so the 'e' of "ae" is not
				// handled again as a command of its own.
				case 'a':
				case 'n':
				case 'w':
				case 'q':
				{
					// two-letter commands
					if (i > 0 &&
							((pathData.charAt(i-1) >= '0' && pathData.charAt(i-1) <= '9' )||
									(pathData.charAt(i-1) >= 'a' && pathData.charAt(i-1) <= 'z' && pathData.charAt(i-1) != 'h')))
					{
						newPath.append(",");
					}
					newPath.append(pathData.charAt(i));
					if(i > 0 && pathData.charAt(i-1) == 'h')// a letter after 'h' gets no separating comma
					{
						break;
					}
					// Reads the character after the first letter, so this branch expects a second
					// letter to follow.
					newPath.append(pathData.charAt(i+1));
					newPath.append(",");
					if(i < pathData.length() -2 && (pathData.charAt(i+2) >= '0' && pathData.charAt(i+2) <= '9' || pathData.charAt(i+2) == '-'))
					{
					}
					else if(i < pathData.length() - 2 && pathData.charAt(i+2) == ',')
					{
						newPath.append(0);
					}
					i++;
					break;
				}
				// Digits, commas, '-' and every character that does not begin a command are copied
				// unchanged.
				default:
				{
					newPath.append(pathData.charAt(i));
				}
			}
		}

		pathData = newPath.toString();

		// String.split drops trailing empty tokens, such as the one after the final comma, but
		// keeps inner ones from ",,", which the loop below reads as 0.
		String[] parts = pathData.split(", *");
		List<Double> values = new ArrayList<Double>();

		for (int i=0; i<parts.length; i++)
		{
			String valueName = parts[i];
			// Tokens that are not command keys are used only as arguments of a preceding command.
			Integer argCount = argCounts.get(valueName);
			if (argCount == null)
			{
				continue;
			}
			// After collecting, i moves to the token before the next command so the loop increment
			// lands on it. With parts m,10,20,l,... the command at 0 ends with j=3, so i becomes 2
			// and then 3.
			int expectedValueCount = argCount;

			// Collect the values following the command
			int j = 1;
			// Stops at the next command key. Empty tokens become 0; a token whose stripped form
			// still fails to parse, such as "-" alone, is dropped.
			for (; i+j < parts.length && !argCounts.containsKey(parts[i+j]); j++)
			{
				if(parts[i+j].equals(""))
				{
					values.add(0d);
				}
				else
				try
				{
					values.add(Double.parseDouble(stripNonNumeric(parts[i+j])));
				}
				catch(Exception e)
				{

				}
			}

			// Jump to the next command
			i = i + j - (i+j<parts.length?1:0);
			// If wrong number of arguments are given to the command then set the missing values to 0
			if (expectedValueCount != 0)
			{
				// j-1 is the number of argument tokens read, including dropped ones; zeros are
				// added until it is a multiple of the group size. Example: "l,5" reads one token,
				// so one 0 is added and values becomes [5, 0].
				for (; (j-1) % expectedValueCount != 0; j++)
				{
					values.add(0.0);
				}
			}

			command = valueName;
			// The same list object serves every command: it is cleared after each dispatch, not
			// replaced.
			this.values = values;
			valueCount = values.size();

			// At the start and after an end command, begin a new path with the default attributes
			if(attrsPending)
			{
				builder.startPath();
				builder.setFillMode(ShapePath.CoordinateMode.Norm);
				builder.setStroke(true);
				builder.setPathWidth(this.viewWidth);
				builder.setPathHeight(this.viewHeight);
			}
			// 'm' accepts exactly one pair; any other count draws nothing.
			if (valueName.equals("m") && valueCount == 2)
			{
				double x = values.get(0);
				double y = values.get(1);
				moveTo(x, y, builder);
				currentX = x;
				currentY = y;
				attrsPending = false;
			}
			else if (valueName.equals("l") && valueCount % 2 == 0)
			{
				lineTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("c") && valueCount % 6 == 0)
			{
				cubicTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("x"))
			{
				// The pen returns to the subpath start, so relative commands after 'x' measure
				// from there.
				builder.close();
				currentX = startX;
				currentY = startY;
				attrsPending = false;
			}
			else if (valueName.equals("e"))
			{
				// With 'nf' set, the fill mode depends on whether the pen is back at the subpath
				// start within 1e-6: DarkenLess if so, None otherwise. If both flags are set only
				// this branch runs; stroke was already turned off when 'ns' was read.
				if (noFill)
					builder.setFillMode(Math.abs(currentX - startX) < 1e-6 &&
					          Math.abs(currentY - startY) < 1e-6
				              ? ShapePath.CoordinateMode.DarkenLess
					          : ShapePath.CoordinateMode.None );
				else if (noStroke)
					builder.setStroke(false);
				else
				{
					builder.setFillMode(ShapePath.CoordinateMode.Norm);
					builder.setStroke(true);
				}
				noFill = false;
				noStroke = false;
				attrsPending = true;
			}
			else if (valueName.equals("t") && valueCount % 2 == 0)
			{
				relMoveTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("r") && valueCount % 2 == 0)
			{
				relLineTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("v") && valueCount % 6 == 0)
			{
				relCubicTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("nf"))
			{
				noFill = true;
				builder.setFillMode(ShapePath.CoordinateMode.None);
				attrsPending = false;
			}
			else if (valueName.equals("ns"))
			{
				noStroke = true;
				builder.setStroke(false);
				attrsPending = false;
			}
			else if (valueName.equals("ae")&& valueCount % 6 == 0)
			{
				arcTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("al")&& valueCount % 6 == 0)
			{
				arcToRelative( builder);
				attrsPending = false;
			}
			else if (valueName.equals("at")&& valueCount % 8 == 0)
			{
				ellipseArcTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("ar")&& valueCount % 8 == 0)
			{
				ellipseArcToRelative(builder);
				attrsPending = false;
			}
			else if (valueName.equals("wa")&& valueCount % 8 == 0)
			{
				wedgeArcTo(builder);
				attrsPending = false;
			}
			else if (valueName.equals("wr")&& valueCount % 8 == 0)
			{
				wedgeArcToRelative(builder);
				attrsPending = false;
			}
			else if((valueName.equals("qx")||valueName.equals("qy"))&&valueCount%2==0)
			{
				quadCurveTo(builder);
				attrsPending = false;
			}
			else if(valueName.equals("qb")&&valueCount%2==0&&valueCount > 2)
			{
				quadBezierTo(builder);
				attrsPending = false;
			}
			values.clear();
		}

		return builder.build();
	}

	/**
	 * Keeps only digits and '-', dropping decimal points, '+' and letters, so "1.5" becomes "15"
	 * and "hm10" becomes "10". A string with none of these becomes "0".
	 */
	private static String stripNonNumeric(String value)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i=0; i != value.length(); i++)
		{
			if ('-' == value.charAt(i) || '0' <= value.charAt(i) && value.charAt(i) <= '9')
			{
				buffer.append(value.charAt(i));
			}
		}
		if (buffer.length() == 0)
		{
			return "0";
		}
		else
		{
			return buffer.toString();
		}
	}

	/**
	 * Records the target as the subpath start used by 'x' and 'e'; it does not change
	 * currentX/currentY, which callers set where needed.
	 */
	private void moveTo(double x, double y, GeometryPathBuilder builder)
	{
		builder.moveTo(new PathPoint(x), new PathPoint(y));
		startX = x;
		startY = y;
	}

	/**
	 * One absolute segment per pair; the pen ends on the last pair.
	 */
	private void lineTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 2)
		{

			double x = values.get(i);
			double y = values.get(i+1);
			builder.lineTo(new PathPoint(x),new PathPoint(y));
			currentX = x;
			currentY = y;
		}
	}

	/**
	 * Each group of six is two control points and an end point; the pen moves to the end point.
	 */
	private void cubicTo(GeometryPathBuilder builder)
	{
		for(int i = 0; i < valueCount; i += 6)
		{
			double x1 = values.get(i);
			double y1 = values.get(i+1);
			double x2 = values.get(i+2);
			double y2 = values.get(i+3);
			double x3 = values.get(i+4);
			double y3 = values.get(i+5);
			builder.cubicBezierTo(new PathPoint(x1),new PathPoint(y1),new PathPoint(x2),new PathPoint(y2),new PathPoint(x3),new PathPoint(y3));
			currentX = x3;
			currentY = y3;
		}
	}

	/**
	 * Each pair is an offset from the pen and chains from the previous result: from (100,50),
	 * "t,10,-5" moves to (110,45), which also becomes the subpath start.
	 */
	private void relMoveTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 2)
		{
			double x = values.get(i);
			double y = values.get(i+1);
			currentX += x;
			currentY += y;
			moveTo(currentX, currentY, builder);
		}
	}

	/**
	 * Offsets accumulate: "r,10,0,0,10" from (0,0) draws to (10,0) and then to (10,10).
	 */
	private void relLineTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 2)
		{
			double x = values.get(i);
			double y = values.get(i + 1);
			builder.lineTo(new PathPoint(currentX + x),new PathPoint(currentY + y));
			currentX += x;
			currentY += y;
		}
	}

	/**
	 * All three points of a group are offset from the pen position before that group, and the pen
	 * then moves by the end offset.
	 */
	private void relCubicTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 6)
		{
			double x1 = values.get(i);
			double y1 = values.get(i + 1);
			double x2 = values.get(i + 2);
			double y2 = values.get(i + 3);
			double x3 = values.get(i + 4);
			double y3 = values.get(i + 5);
			builder.cubicBezierTo(new PathPoint(currentX + x1), new PathPoint(currentY + y1), new PathPoint(currentX + x2), new PathPoint(currentY + y2), new PathPoint(currentX + x3), new PathPoint(currentY + y3));
			currentX += x3;
			currentY += y3;
		}
	}
	
	/**
	 * Each group of six is center, x radius, y radius, start angle and swing angle, with angles in
	 * degrees times 65536. The builder receives the box corner (center minus radii), the box size
	 * (twice the radii), the start mirrored to 360 minus it and the swing negated, both times
	 * 60000.
	 */
	private void arcTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 6)
		{
			double ul_x = values.get(i);//center
			double ul_y  = values.get(i + 1);
			double wr = values.get(i + 2);//width radius
			double hr = values.get(i + 3);//height radius
			double st  = values.get(i + 4);//start angle
			double swa = values.get(i + 5);//swing angle
			
			st = 360.0d - (st/65536.0d);
			swa = -(swa/65536.0d);
			builder.arcTo(new PathPoint(ul_x-wr), new PathPoint(ul_y-hr), new PathPoint(wr*2), new PathPoint(hr*2), new PathPoint(st*60000), new PathPoint(swa*60000));
			// The pen goes to the ellipse point at the mirrored end angle, using the polar radius
			// 1/sqrt(cos²/wr² + sin²/hr²). Example: radii 100, start 0 and swing 90*65536 give
			// st=360, swa=-90 and an end angle of 270, so the pen lands at the center x with y
			// reduced by 100.
			double et = Math.toRadians(st + swa);
			double et_x_r = Math.sqrt(1d/(Math.pow(Math.cos(et)/wr, 2)+Math.pow(Math.sin(et)/hr, 2)));
			currentX = ul_x+Math.cos(et)*et_x_r;
			currentY = ul_y+Math.sin(et)*et_x_r;
		}
	}

	/**
	 * Applies the same steps as arcTo to each group of six values.
	 */
	private void arcToRelative(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 6)
		{
			double ul_x = values.get(i);//center
			double ul_y  = values.get(i + 1);
			double wr = values.get(i + 2);//width radius
			double hr = values.get(i + 3);//height radius
			double st  = values.get(i + 4);//start angle
			double swa = values.get(i + 5);//swing angle

			st = 360.0d - (st/65536.0d);
			swa = -(swa/65536.0d);
			builder.arcTo(new PathPoint(ul_x-wr), new PathPoint(ul_y-hr), new PathPoint(wr*2), new PathPoint(hr*2), new PathPoint(st*60000), new PathPoint(swa*60000));
			double et = Math.toRadians(st + swa);
			double et_x_r = Math.sqrt(1d/(Math.pow(Math.cos(et)/wr, 2)+Math.pow(Math.sin(et)/hr, 2)));
			currentX = ul_x+Math.cos(et)*et_x_r;
			currentY = ul_y+Math.sin(et)*et_x_r;
		}
	}

	/**
	 * Each group of eight is two corners of the ellipse's bounding box, then a start point and an
	 * end point. A straight line goes to the start point, and then the arc is drawn with clockwise
	 * false.
	 */
	private void ellipseArcTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 8)
		{
			double centerX = values.get(i);
			double centerY = values.get(i+1);
			double ryAxes = values.get(i+2);
			double rxAxes = values.get(i+3);
			double startX = values.get(i+4);
			double startY = values.get(i+5);
			double endX = values.get(i+6);
			double endY = values.get(i+7);
			builder.lineTo(new PathPoint(startX), new PathPoint(startY));
			addArcSegment(centerX, centerY, ryAxes, rxAxes, startX, startY, endX, endY, builder, false);
		}
	}

	/**
	 * Unlike ellipseArcTo, the first group's start point (values 4 and 5) is reached with a move
	 * instead of a line; later groups get neither.
	 */
	private void ellipseArcToRelative(GeometryPathBuilder builder)
	{
		if(valueCount > 2)
		{
			moveTo(values.get(4), values.get(5), builder);
		}
		for (int i=0; i<valueCount; i += 8)
		{
			double centerX = values.get(i);
			double centerY = values.get(i+1);
			double aAxes = values.get(i+2);
			double bAxes = values.get(i+3);
			double startX = values.get(i+4);
			double startY = values.get(i+5);
			double endX = values.get(i+6);
			double endY = values.get(i+7);

			addArcSegment(centerX, centerY, aAxes, bAxes, startX, startY, endX, endY, builder, false);
		}
	}

	/**
	 * Same as ellipseArcTo but with clockwise true.
	 */
	private void wedgeArcTo(GeometryPathBuilder builder)
	{
		for (int i=0; i<valueCount; i += 8)
		{
			double centerX = values.get(i);
			double centerY = values.get(i+1);
			double ryAxes = values.get(i+2);
			double rxAxes = values.get(i+3);
			double startX = values.get(i+4);
			double startY = values.get(i+5);
			double endX = values.get(i+6);
			double endY = values.get(i+7);
			builder.lineTo(new PathPoint(startX), new PathPoint(startY));
			addArcSegment(centerX, centerY, ryAxes, rxAxes, startX, startY, endX, endY, builder, true);
		}
	}

	/**
	 * Same as ellipseArcToRelative but with clockwise true.
	 */
	private void wedgeArcToRelative(GeometryPathBuilder builder)
	{
		if(valueCount > 2)
		{
			moveTo(values.get(4), values.get(5), builder);
		}
		for (int i=0; i<valueCount; i += 8)
		{
			double centerX = values.get(i);
			double centerY = values.get(i+1);
			double aAxes = values.get(i+2);
			double bAxes = values.get(i+3);
			double startX = values.get(i+4);
			double startY = values.get(i+5);
			double endX = values.get(i+6);
			double endY = values.get(i+7);
			addArcSegment(centerX, centerY, aAxes, bAxes, startX, startY, endX, endY, builder, true);
		}
	}

	/**
	 * Every point but the last is a control point, with the next point as its end, so one
	 * segment's end is the next one's control. Six values P0,P1,P2 give quadBezierTo(P0,P1) and
	 * quadBezierTo(P1,P2). The pen is set only when i reaches valueCount-4, to the final point.
	 */
	private void quadBezierTo(GeometryPathBuilder builder)
	{
		for(int i = 0;i<valueCount - 2;i+=2)
		{
			double x1 = values.get(i);
			double y1 = values.get(i+1);
			double x = values.get(i+2);
			double y = values.get(i+3);
			builder.quadBezierTo(new PathPoint(x1),new PathPoint(y1),new PathPoint(x),new PathPoint(y));
			if(i == valueCount - 4)
			{
				currentX = x;
				currentY = y;
			}
		}
	}

	/**
	 * Each pair ends a quarter-ellipse arc from the pen. 'qx' makes the first pair xFirst, and the
	 * direction alternates for each later pair because i%4 is 0 for pairs 0, 2, 4 and so on.
	 */
	private void quadCurveTo(GeometryPathBuilder builder)
	{
		boolean xFirst = command.equals("qx");
		for(int i = 0;i<valueCount;i+=2)
		{
			double x = values.get(i);
			double y = values.get(i+1);
			if(i%4 == 0)
			{
				quarterArcTo(x,y,builder,xFirst);
			}
			else
			{
				quarterArcTo(x,y,builder,!xFirst);
			}
		}
	}

	/**
	 * Builds the bounding box of an ellipse with semi-axes |dx| and |dy|, so a and b are its width
	 * and height. With xFirst the pen lies on its vertical axis and (x,y) on its horizontal axis;
	 * otherwise the reverse. The signs of dx and dy set the corner and the direction. Example:
	 * xFirst from (0,0) to (10,20) gives a=20, b=40 and box (-10,0)-(10,40).
	 */
	private void quarterArcTo(double x,double y,GeometryPathBuilder builder,boolean xFirst)
	{
		double a = Math.abs(2*(x - currentX));
		double b = Math.abs(2*(y - currentY));
		if(xFirst)
		{
			if(Math.signum(x-currentX) >= 0 && Math.signum(y - currentY) > 0)
			{
				double center_x = x - a;
				double center_y = currentY;
				addArcSegment(center_x, center_y, center_x+a, center_y+b, currentX, currentY, x, y, builder, true);
			}
			else if(Math.signum(x-currentX) < 0 && Math.signum(y - currentY) >= 0)
			{
				double center_x = x;
				double center_y = currentY;
				addArcSegment(center_x, center_y, center_x+a, center_y+b, currentX, currentY, x, y, builder, false);
			}
			else if(Math.signum(x-currentX) < 0 && Math.signum(y - currentY) <= 0)
			{
				double center_x = x;
				double center_y = currentY - b;
				addArcSegment(center_x, center_y, center_x + a, center_y + b, currentX, currentY, x, y, builder, true);
			}
			else
			{
				double center_x = x - a;
				double center_y = currentY - b;
				addArcSegment(center_x, center_y, center_x + a, center_y + b, currentX, currentY, x, y, builder, false);
			}
		}
		else
		{
			if(Math.signum(x - currentX) <=0 && Math.signum(y - currentY) < 0)
			{
				double center_x = currentX - a;
				double center_y = y;
				addArcSegment(center_x, center_y, center_x + a, center_y + b, currentX, currentY, x, y, builder, false);
			}
			else if(Math.signum(x - currentX) > 0 && Math.signum(y - currentY) < 0)
			{
				double center_x = currentX;
				double center_y = y;
				addArcSegment(center_x, center_y, center_x + a, center_y + b, currentX, currentY, x, y, builder, true);
			}
			else if(Math.signum(x - currentX) >0 && Math.signum(y - currentY) > 0)
			{
				double center_x = currentX;
				double center_y = y - b;
				addArcSegment(center_x, center_y, center_x + a, center_y + b, currentX, currentY, x, y, builder, false);
			}
			else
			{
				double center_x = currentX - a;
				double center_y = y - b;
				addArcSegment(center_x, center_y, center_x + a, center_y + b, currentX, currentY, x, y, builder, true);
			}
		}
		currentX = x;
		currentY = y;
	}

	/**
	 * The first four parameters are the box corners (aAxes,bAxes) and (rxAxes,ryAxes). The center
	 * is their midpoint, and the builder gets the first corner and the box size. The pen is set to
	 * the end point before both points are made relative to the center.
	 */
	private void addArcSegment(double aAxes,double bAxes,double rxAxes,double ryAxes,double xStart,double yStart,double xEnd,double yEnd,GeometryPathBuilder builder,boolean clockwise)
	{
		double centerX = (aAxes + rxAxes) / 2d;
		double centerY = (bAxes + ryAxes) / 2d;
		currentX = xEnd;
		currentY = yEnd;
		double starta = 0.0;
		double enda = 3*(Math.PI/2d);
		xStart -= centerX;
		yStart -= centerY;
		xEnd -= centerX;
		yEnd -= centerY;
		// Angles come from atan(-y/x), so they are measured with y pointing up, in the range 0 to
		// 2π. Points on the vertical axis take π/2 or 3π/2 directly, which avoids dividing by
		// zero.
		if(xStart > 0)//start angle
		{
			starta = Math.atan(-yStart/xStart);
			if(starta < 0)
			{
				starta += 2*Math.PI;
			}
		}
		else if(xStart==0)
		{
			if(yStart > 0)
			{
				starta = (3*Math.PI)/2.0;
			}
			else
			{
				starta = Math.PI/2.0;
			}
		}
		else
		{
			starta = Math.PI - Math.atan(-yStart/-xStart);
		}

		if(xEnd > 0)//end angle
		{
			enda = Math.atan(-yEnd/xEnd);
			if(enda < 0)
			{
				enda += 2*Math.PI;
			}
			// An end on the positive x axis counts as 2π rather than 0, so it is greater than any
			// start angle.
			if(enda == 0)
			{
				enda = 2*Math.PI;
			}
		}
		else if(xEnd==0)
		{
			if(yEnd > 0)
			{
				enda = (3*Math.PI)/2.0;
			}
			else
			{
				enda = Math.PI/2.0;
			}
		}
		else
		{
			enda = Math.PI - Math.atan(-yEnd/-xEnd);
		}
		double startAngle = starta*(180.0/Math.PI);
		double endAngle = enda*(180.0/Math.PI);
		double swingAngle;
		// The swing is the distance travelled in the chosen direction, from 0 to 360; equal angles
		// give 0 when clockwise and 360 otherwise.
		if(endAngle > startAngle)
		{
			if(clockwise)
			{
				swingAngle = 360.0 - (endAngle - startAngle);
			}
			else
			{
				swingAngle = endAngle - startAngle;
			}
		}
		else
		{
			if(clockwise)
			{
				swingAngle = (startAngle-endAngle);
			}
			else
			{
				swingAngle = 360.0 - (startAngle-endAngle);
			}
		}
		// The start is mirrored and the swing signed by direction before both are scaled by 60000.
		// In the quarterArcTo example, start 90 and end 360 with clockwise true give a swing of
		// 90, and the builder receives start 270, swing 90.
		startAngle = 360.0 - startAngle;
		swingAngle = clockwise ? swingAngle : -swingAngle;
		builder.arcTo(new PathPoint(aAxes), new PathPoint(bAxes), new PathPoint(rxAxes-aAxes), new PathPoint(ryAxes-bAxes), new PathPoint(startAngle*60000), new PathPoint(swingAngle*60000));
	}
}
