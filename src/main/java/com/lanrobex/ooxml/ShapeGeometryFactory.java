/*
 * Turns one ShapeNode into a Geometry by reading its type and its attribute map. Drawn kinds (arc,
 * curve, line, polyline, free path) are built as a CustomGeometry, either step by step through
 * CustomGeometry.Builder or by handing a path or point string to PathDataParser, and the result is
 * wrapped in PathGeometry2. Named kinds become a PresetGeometry3, sometimes with adjust values
 * that come from AdjustCalculator for preset shapes or from an arc size for rounded rectangles.
 * The only shared state is the node given to the constructor, which is read afresh on each
 * toGeometry call. When the type is absent, not handled, or lacks its required attributes, the
 * result is null.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the node anew on every call, so changes to the node's type or attributes show up in the
 * next result.
 */
public final class ShapeGeometryFactory implements GeometryProvider
{
      /**
       * May be null; toGeometry then returns null instead of failing.
       */
      ShapeNode shape;
	
	/**
	 * Keeps the reference exactly as given; neither the node nor its attribute map is copied here.
	 */
	public  ShapeGeometryFactory(ShapeNode shape){
		this.shape = shape;
	}
	
	/**
	 * Picks a branch on shape.type; each branch either returns a new geometry or leaves the
	 * switch, after which null is returned. Attribute values are cast to the types each branch
	 * expects (Double, String or LengthValue), so a value stored as another type raises
	 * ClassCastException.
	 */
	@Override
	public final Geometry toGeometry() {
    Geometry geo = null;
    
    // A null node or a null type skips the switch entirely and yields null.
    if (this.shape  != null && this.shape.type != null)
    	 switch (this.shape.type) {
    	 // These five types share one case block; the if chain on type below chooses the building
    	 // steps for each.
    	 case CT_Arc:
    	 case CT_Curve:
    	 case CT_Line:
    	 case CT_PolyLine:
    	 case CT_Shape_Custom:
    	 	//custom geometry
                     if (this.shape != null) { 
                    	  ShapeType type = this.shape.type;
                    	  @SuppressWarnings("unchecked")
	                     Map<String , Object> map = this.shape.attributes;
                        
	                     if (ShapeType.CT_Arc == type) {
                           
	                        // All four attributes must be present, and the casts below need them
	                        // stored as Double. If any is missing, this branch is left and the
	                        // method returns null.
	                        if (map !=null && !map.isEmpty() && map.get("startAngle")  != null && map.get("endAngle") != null  && map.get("width")  != null && map.get("height") != null) {
	                         double startAngle = (Double) map.get("startAngle");
	                         double endAngle = (Double) map.get("endAngle");
	                         double width = (Double) map.get("width");
	                         double height = (Double) map.get("height");
                           
	                           new PathDataParser();
	                           CustomGeometry.Builder builder = new CustomGeometry.Builder();
	                           // Bounds, width and height all take the attribute sizes, so the arc
	                           // is laid out in a box of exactly width by height.
	                           builder.setBounds(width, height);
	                           builder.newPath();
	                           builder.setFill(GeomPath.ShadeMode.Norm);
	                           builder.setStroke(true);
	                           builder.setWidth(width);
	                           builder.setHeight(height);
	                           // With both angles zero, the path is built with no arc segment.
	                           // Otherwise the start is shifted back by 90 degrees and both values
	                           // are scaled. For example, start 30 and end 120 give a sweep of 90
	                           // and a start of -60, so arcTo receives -3600000 and 5400000.
	                           if (startAngle != 0.0 || endAngle != 0.0) {
	                        	   double sweepAngle = endAngle - startAngle;
	                        	   double rotatedStart = startAngle - 90.0;
	                        	   // angles are passed in 60000ths of a degree
	                        	   builder.arcTo(new Coordinate(0.0), new Coordinate(0.0), new Coordinate(width),
	                        			   new Coordinate(height), new Coordinate(rotatedStart * 60000.0), new Coordinate(sweepAngle * 60000.0));
	                           }
	                          CustomGeometry customGeo =  builder.build();
                           
                           return new PathGeometry2(customGeo);
                        }
                     } else if (ShapeType.CT_Curve == type) {
                        // Needs four points given as "x,y" strings plus Double width and height;
                        // if any is missing, the method returns null.
                        if (map !=null && !map.isEmpty() && map.get("from")  != null && map.get("to")  != null  && map.get("control1")  != null  && map.get("control2")  != null && map.get("width")  != null && map.get("height") != null) {
                         
                        String from = (String)map.get("from");
                        String to = (String)map.get("to");
                          String control1 = (String)map.get("control1");
                         String control2 = (String)map.get("control2");
	                      
                          double width = (Double) map.get("width");
	                         double height = (Double) map.get("height");
                           
	                       new PathDataParser();
	                       CustomGeometry.Builder builder = new CustomGeometry.Builder();
	                       builder.setBounds(width, height);
	                       builder.newPath();
	                       builder.setFill(GeomPath.ShadeMode.Norm);
	                       builder.setStroke(true);
	                       builder.setWidth(width);
	                       builder.setHeight(height);
	                       // If any point string is empty, all segment calls are skipped and the
	                       // result is an empty path of the given size.
	                       if (from != null && !from.equals("") && to != null && !to.equals("") && control1 != null
	                    		   && !control1.equals("") && control2 != null && !control2.equals("")) {
	                    	   List<Long> xValues = new ArrayList<Long>();
	                    	   List<Long> yValues = new ArrayList<Long>();
	                    	   // A point that does not split into exactly two parts is left out of
	                    	   // the minimum and of the path segment that uses it.
	                    	   String[] fromPoint = from.split(",");
	                    	   String[] toPoint = to.split(",");
	                    	   String[] control1Point = control1.split(",");
	                    	   String[] control2Point = control2.split(",");
	                    	   if (fromPoint.length == 2) {
	                    		   // The parsed values are boxed as Long, so the minimum is taken
	                    		   // over whole numbers.
	                    		   xValues.add(Long.valueOf(NumberParser.parseNumber(fromPoint[0])));
	                    		   yValues.add(Long.valueOf(NumberParser.parseNumber(fromPoint[1])));
	                    	   }
	                    	   if (toPoint.length == 2) {
	                    		   xValues.add(Long.valueOf(NumberParser.parseNumber(toPoint[0])));
	                    		   yValues.add(Long.valueOf(NumberParser.parseNumber(toPoint[1])));
	                    	   }
	                    	   if (control1Point.length == 2) {
	                    		   xValues.add(Long.valueOf(NumberParser.parseNumber(control1Point[0])));
	                    		   yValues.add(Long.valueOf(NumberParser.parseNumber(control1Point[1])));
	                    	   }
	                    	   if (control2Point.length == 2) {
	                    		   xValues.add(Long.valueOf(NumberParser.parseNumber(control2Point[0])));
	                    		   yValues.add(Long.valueOf(NumberParser.parseNumber(control2Point[1])));
	                    	   }
	                    	   // points are made relative to the smallest coordinates
	                    	   double minX = ListUtils.min(xValues);
	                    	   double minY = ListUtils.min(yValues);
	                    	   // For example, from "10,40", control1 "20,0", control2 "50,60" and
	                    	   // to "70,10" give minX 10 and minY 0. The path then moves to (0,40)
	                    	   // and curves through (10,0) and (40,60) to (60,10).
	                    	   if (fromPoint.length == 2) {
	                    		   double x = NumberParser.parseNumber(fromPoint[0]);
	                    		   double y = NumberParser.parseNumber(fromPoint[1]);
	                    		   builder.moveTo(new Coordinate(x - minX), new Coordinate(y - minY));
	                    	   }
	                    	   // The cubic segment is added only when all three of its points
	                    	   // parsed; if only the from point was malformed, the curve is added
	                    	   // without a preceding moveTo.
	                    	   if (control1Point.length == 2 && control2Point.length == 2 && toPoint.length == 2) {
	                    		   double control1X = NumberParser.parseNumber(control1Point[0]);
	                    		   double control1Y = NumberParser.parseNumber(control1Point[1]);
	                    		   double control2X = NumberParser.parseNumber(control2Point[0]);
	                    		   double control2Y = NumberParser.parseNumber(control2Point[1]);
	                    		   double toX = NumberParser.parseNumber(toPoint[0]);
	                    		   double toY = NumberParser.parseNumber(toPoint[1]);
	                    		   builder.cubicBezTo(new Coordinate(control1X - minX), new Coordinate(control1Y - minY),
	                    				   new Coordinate(control2X - minX), new Coordinate(control2Y - minY),
	                    				   new Coordinate(toX - minX), new Coordinate(toY - minY));
	                    	   }
	                       }
	                      
	                      CustomGeometry customGeo = builder.build();
                           
                           return new PathGeometry2(customGeo);
                        }
                     } else if (ShapeType.CT_Line == type) {
                       // Only from and to are needed here; width and height are derived from the
                       // points rather than read from the map.
                       if (map !=null && !map.isEmpty() && map.get("from")  != null && map.get("to")  != null) {
	                              String from = (String)map.get("from");
	                              String to = (String)map.get("to");
	                              //width and height spanned by the two end points
	                              String[] fromArray = from.split(",");
	                              String[] toArray = to.split(",");
	                              // Breaking here leaves the whole switch, so a malformed point
	                              // gives a null result.
	                              if (fromArray.length !=2 || toArray.length!=2) {
	                              	break;
	                              }
	                              // Parsing as long means the spans below are whole numbers even
	                              // though they are stored as double.
	                              long widthFrom = NumberParser.parseNumber(fromArray[0]);
	long widthTo = NumberParser.parseNumber(toArray[0]);
	long heightFrom = NumberParser.parseNumber(fromArray[1]);
	long heightTo = NumberParser.parseNumber(toArray[1]);
	// The size is the span between the end points. For example, "10,40" to "70,10" gives width 60
	// and height 30. As in the curve branch, the points are made relative to the smallest
	// coordinates, so moveTo and lineTo stay inside that span.
	double width = Math.abs(widthFrom-widthTo);
	double height = Math.abs(heightFrom-heightTo);
                          
	                           new PathDataParser();
	                           CustomGeometry.Builder lineBuilder = new CustomGeometry.Builder();
	                           lineBuilder.newPath();
	                           lineBuilder.setFill(GeomPath.ShadeMode.Norm);
	                           lineBuilder.setStroke(true);
	                           lineBuilder.setWidth(width);
	                           lineBuilder.setHeight(height);
	                           if (from != null && !from.equals("") && to != null && !to.equals("")) {
	                        	   String[] startPoint = from.split(",");
	                        	   if (startPoint.length == 2) {
	                        		   double x = NumberParser.parseNumber(startPoint[0]);
	                        		   double y = NumberParser.parseNumber(startPoint[1]);
	                        		   // Subtracting the smaller coordinate on each axis puts the
	                        		   // ends on the box edges. With "10,40" to "70,10", the line
	                        		   // runs from (0,30) to (60,0).
	                        		   lineBuilder.moveTo(new Coordinate(x - Math.min(widthFrom, widthTo)), new Coordinate(y - Math.min(heightFrom, heightTo)));
	                        	   }
	                        	   String[] endPoint = to.split(",");
	                        	   if (endPoint.length == 2) {
	                        		   double x = NumberParser.parseNumber(endPoint[0]);
	                        		   double y = NumberParser.parseNumber(endPoint[1]);
	                        		   lineBuilder.lineTo(new Coordinate(x - Math.min(widthFrom, widthTo)), new Coordinate(y - Math.min(heightFrom, heightTo)));
	                        	   }
	                           }
	                         
	                         CustomGeometry builder = lineBuilder.build();
	                         return new PathGeometry2(builder);
	                    }
                     } else if (ShapeType.CT_PolyLine == type) {
                       // The whole "points" string goes to PathDataParser.parsePolyline, which
                       // builds the geometry for the given width and height.
                       if (map !=null && !map.isEmpty() && map.get("points")  != null && map.get("width")  != null && map.get("height")  != null) {
	    	                          String points = (String)map.get("points");
	                            double width = (Double) map.get("width");
	                         double height = (Double) map.get("height");
                          
	                           PathDataParser parser = new PathDataParser();
	                         
	                         CustomGeometry builder = parser.parsePolyline(points, width,height);
	                         return new PathGeometry2(builder);
	                    	    }
                     } else if (ShapeType.CT_Shape_Custom == type) {
	                     // Works like the polyline branch, but the string is handed to parsePath
	                     // as path data.
	                     if (map !=null && !map.isEmpty() && map.get("path")  != null && map.get("width")  != null && map.get("height")  != null) {
					                    String path =(String) map.get("path");
					                     double width = (Double) map.get("width");
					                         double height = (Double) map.get("height");
					                         PathDataParser parser = new PathDataParser();
					                         CustomGeometry geo1 = parser.parsePath(path, width,height);
					                         return new PathGeometry2(geo1);
	                  }
                     }
                  }
    	 // Reached when a drawn type's required attributes are missing; leaving the switch returns
    	 // null.
    	 break;
    	 case CT_Group:
    	 case CT_Image:
    	 case CT_Oval:
    	 case CT_Rect:
    	 case CT_RoundRect:
          case CT_Shape_Preset:
                  if (this.shape != null) {
                     ShapeType type = this.shape.type;
                     // Only preset shapes read the attribute map in this block; the other named
                     // types map straight to a fixed preset.
                     if (ShapeType.CT_Shape_Preset == type) {
                    	 @SuppressWarnings("unchecked")
	                     Map<String , Object> map = this.shape.attributes;
                        
                        Map<String , Double> ajustValues = null;
                        // The number of attributes decides the form. A map holding only name gives
                        // a plain preset, and exactly four entries with adj, width and height give
                        // an adjusted one. Any other count returns null.
                        if (map!=null && !map.isEmpty() && map.get("name") != null) {
	                         String shapeName = (String)map.get("name");
	                         if (1 == map.size()) {
	                          return new PresetGeometry3(shapeName);
	                       } else if (4 == map.size() && map.get("adj") != null && map.get("width") != null
	                    		   && map.get("height") != null) {
	                          // Here width and height must be LengthValue, not Double as in the
	                          // drawn branches.
	                          String adj = (String)map.get("adj");
	                          LengthValue width = (LengthValue) map.get("width");
	                         LengthValue height = (LengthValue) map.get("height");
                          
	                           // Tokens become adj1, adj2 and so on by position, and an empty
	                           // token leaves its slot empty, so "5000,,2000" sets only adj1 and
	                           // adj3. A token that is not a number makes Double.valueOf throw
	                           // NumberFormatException.
	                           String[] adjArrays = adj.split(",");
                           
	                           Map<String , Double> values = new HashMap<String , Double>();
	                          if (adjArrays.length > 0) {
		                            for (int i=0; i< adjArrays.length;i++) {
		                        	    if (!adjArrays[i].equals("")) {
		                              values.put("adj"+(i+1), Double.valueOf(adjArrays[i]));
		                        	    } 
		                          }
	                         }
	                         // The list always has eight entries, with null where no value was
	                         // given; tokens past the eighth are ignored.
	                         Double adj1 = values.get("adj1") == null ? null : values.get("adj1");
	                         Double adj2 = values.get("adj2") == null ? null : values.get("adj2");
	                         Double adj3 = values.get("adj3") == null ? null : values.get("adj3");
	                         Double adj4 = values.get("adj4") == null ? null : values.get("adj4");
	                         Double adj5 = values.get("adj5") == null ? null : values.get("adj5");
	                         Double adj6 = values.get("adj6") == null ? null : values.get("adj6");
	                         Double adj7 = values.get("adj7") == null ? null : values.get("adj7");
	                         Double adj8 = values.get("adj8") == null ? null : values.get("adj8");
                           
	                           List<Double> adjValue = new ArrayList<Double>();
	                          adjValue.add(adj1);
	                         adjValue.add(adj2);
	                         adjValue.add(adj3);
	                         adjValue.add(adj4);
	                         adjValue.add(adj5);
	                         adjValue.add(adj6);
	                         adjValue.add(adj7);
	                         adjValue.add(adj8);
                          
	                           // A null or empty result from AdjustCalculator falls back to the
	                           // preset without adjust values.
	                           ajustValues = AdjustCalculator.calculate(shapeName, adjValue, width,height);
	                         if (ajustValues==null || ajustValues.size() == 0) {
		                            return new PresetGeometry3(shapeName);
	                         } else {
		                        return new PresetGeometry3(shapeName,ajustValues);
	                        }
	                       }
	                    }
                     } else if (ShapeType.CT_Group == type || ShapeType.CT_Image == type) {
                        // Groups and images both get the rectangle preset from
                        // PresetGeometry3.createRect.
                        return PresetGeometry3.createRect();
                     } else if (ShapeType.CT_Oval == type) {
                      	// The preset name comes from the id given to NameCodec.shapeForId and then
                      	// encoded; Rect and RoundRect below use ids 1 and 2.
                      	String temp = NameCodec.encode(NameCodec.shapeForId((short) 3));
                      	return new PresetGeometry3(temp);
                     } else if (ShapeType.CT_Rect == type) {
                      String temp = NameCodec.encode(NameCodec.shapeForId((short) 1));
                      return new PresetGeometry3(temp);
                     } else if (ShapeType.CT_RoundRect == type) {
                      String temp = NameCodec.encode(NameCodec.shapeForId((short) 2));
                      
                      @SuppressWarnings("unchecked")
	                   Map<String , Object> map2 = this.shape.attributes;
                        
                        Map<String , Double> ajustValues = null;
                        // Without attributes, the rounded rectangle gets the preset with no adjust
                        // values.
                        if (map2 == null || map2.isEmpty()) {
                        	return new PresetGeometry3(temp);
                        }
	                         // A non-empty map without arcsize skips this block, and the method
	                         // returns null.
	                         if (map2.get("arcsize") != null) {
	                          String arcSize = (String)map2.get("arcsize");
                    	  double theValue;
	                      // arcsize accepts four forms: an "f" suffix marks a raw value, a "%"
	                      // suffix is scaled so that 100% is 65536, a decimal is a fraction of
	                      // 65536, and a plain integer is taken as is. For example, "50%" and
	                      // "0.5" both become 32768. Note that replace removes every "f" or "%",
	                      // not only the suffix, and text that is not a number throws
	                      // NumberFormatException.
	                      if (arcSize.endsWith("f")) {
	                   	     theValue = Double.parseDouble(arcSize.replace("f", ""));
	                      } else if (arcSize.endsWith("%")) {
	                   	     theValue = Double.parseDouble(arcSize.replace("%", ""))*65536.0/100.0;
	                      } else if (arcSize.contains(".")) {
	                   	     theValue = Double.parseDouble(arcSize)*65536.0;
	                      } else {
	                   	    theValue = Double.parseDouble(arcSize);
	                      }
	                      // The value is mapped linearly to the single adj entry; for example,
	                      // 32768 gives about 50001.39.
	                      Double adj1 = theValue * 1.525950709972254 + -0.9596050269319676;
	                      ajustValues = new HashMap<String , Double>();
	                      ajustValues.put("adj", adj1);
	                       return new PresetGeometry3(temp,ajustValues);
                    	}
                     } 
                     
                  }
                  
    	 }
    	// Every branch that builds a geometry returns early, so reaching this line means the
    	// result is null.
    	return geo;
	}

}
