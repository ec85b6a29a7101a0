/*
 * Geometry helpers for path shapes. They pick quarter-arc start and sweep angles from two points,
 * offset a point, find where a ray meets an ellipse, and derive an arc's start and sweep from a
 * bounding box and two points on it. Angles handed to the segment types are in 60000ths of a
 * degree, so 5400000 is 90 degrees. The nested Builder adds shade-mode and fill toggles on top of
 * the custom-geometry builder.
 */
package com.lanrobex.ooxml;

public abstract class PathGeometry extends ShapeGeometry {
	/**
	 * Chooses one quarter arc from the direction of travel. For example, with sweep true and both
	 * coordinates growing, it gives start 270 degrees and sweep +90. With sweep false and both
	 * growing, it gives start 180 degrees and sweep -90.
	 */
	protected static ArcToSegment  computeArcBounds(boolean sweep,double a1,double b1,double a2,double b2){
   	 double a = Math.abs(a2-a1);
	 double b = Math.abs(b2-b1);
	 boolean isA1BiggerA2 = (a2 > a1)?true:false;
	 boolean isB1BiggerB2 = (b2 > b1)?true:false;
	 double StartA = 0.0;
	 double sweepA = 0.0;
	 if (sweep) {
		  if (isB1BiggerB2) {
			   if (isA1BiggerA2) {
				   StartA = 16200000;
				   sweepA = 5400000;
			  } else {
				   StartA = 16200000;
				   sweepA = -5400000;
			  }
		 } else {
		   if (isA1BiggerA2) {
			    StartA = 5400000;
			    sweepA = -5400000;
		   } else {
			   StartA = 5400000;
			   sweepA = 5400000;
		   }
		}
    } else {
	   if (isA1BiggerA2) {
		   if (isB1BiggerB2) {			
			   StartA = 10800000;
			   sweepA = -5400000;
		   } else {
			   StartA = 10800000;
			   sweepA =  5400000;
		   }
	  } else {
		 if (isB1BiggerB2) {			
            StartA = 0;
            sweepA = 5400000;				
	     } else {
		    StartA= 0;
			sweepA= -5400000;
	     }
      } 
    }
   // The absolute coordinate differences become the arc's two radii.
   return new ArcToSegment(a,b,StartA,sweepA);
  }
   
   protected static LineSegment  offsetPoint(double A,double B,double C,double D){
	  double x = A + C;
	  double y = B + D;
	  LineSegment point = new LineSegment(x, y);
	  return  point;
  }

  
       /**
        * Returns the point where a ray at angle degrees from the center meets an ellipse with
        * radii a and b. atan2 converts the polar angle into the ellipse's parametric angle t,
        * where tan t = (a/b) tan angle. For example, a=2, b=1 at 45 degrees gives t = atan2(2, 1)
        * ≈ 63.4 degrees and the point ≈ (0.894, 0.894).
        */
       protected static double[] ellipsePoint(double a, double b, double angle) {
		double r = Math.toRadians(angle);
		double s = Math.sin(r);
		double co = Math.cos(r);

		double x = Math.atan2(s * a, co * b);
		double rx = a * Math.cos(x);
		double ry = b * Math.sin(x);
		return new double[] { rx, ry, };
	}
       
       protected static ArcSegment  computeArcGeometry(double ULX,double ULY,double BRX,
    		   double BRY,double ArcX,double ArcY,double TargetX,double TargetY,boolean inverted){
    		// The arc's center is the middle of the bounding box, and both points are measured
    		// relative to it.
    		final double cx = (ULX + BRX) / 2;
			final double cy = (ULY + BRY) / 2;

			final double ax = ArcX - cx;
			final double ay = ArcY - cy;
			final double bx = TargetX - cx;
			final double by = TargetY - cy;

			double angleA = Math.PI * 3 / 2;
			if (ax > 0) {
				// The y difference is negated so that angles grow counter-clockwise on a y-down
				// screen. Negative results from atan are wrapped into 0 to 2π.
				angleA = Math.atan(-ay / ax);
				if (angleA < 0) {
					angleA += Math.PI * 2;
				}
			} else if (ax == 0) {
				if (ay > 0) {
					angleA = Math.PI * 3 / 2;
				} else {
					angleA = Math.PI * 1 / 2;
				}
			} else {
				// Points left of center lie in the left half, so the angle is π minus the
				// reflected angle.
				angleA = Math.PI
						- Math.atan(-ay / -ax);
			}

			double angleB = Math.PI * 3 / 2;
			if (bx > 0) {
				angleB = Math.atan(-by / bx);
				if (angleB < 0) {
					angleB += Math.PI * 2;
				}
				// An end point exactly right of center counts as 360 rather than 0 degrees, so it
				// is treated as ending the full turn.
				if (angleB == 0) {
					angleB = Math.PI * 2;
				}
			} else if (bx == 0) {
				if (by > 0) {
					angleB = Math.PI * 3 / 2;
				} else {
					angleB = Math.PI * 1 / 2;
				}
			} else {
				angleB = Math.PI
						- Math.atan(-by / -bx);
			}

			final double startAngleDes = angleA * (180 / Math.PI);
			double endAngleDes = angleB * (180 / Math.PI);
			double sweepAngleDes;

			// The sweep is measured clockwise from start to end. For example, start 0 and end 90
			// gives 360 - 90 = 270. Start 90 and end 360 gives 90.
			if (endAngleDes > startAngleDes) {
				sweepAngleDes = 360 - (endAngleDes - startAngleDes);
			} else {
				sweepAngleDes = startAngleDes - endAngleDes;
			}

			// angles are passed in 60000ths of a degree
			return new ArcSegment(ULX, ULY, BRX - ULX, BRY - ULY,
					(360 - startAngleDes) * 60000.0, sweepAngleDes * 60000.0);
       }

	/** Builds a geometry from OfficeArt path vertices (SlideShapeBuilder): a CustomGeometry. */
	public static class Builder extends CustomGeometry.Builder {
		public void setShadeMode(GeomPath.ShadeMode mode) {
			setFillMode(mode);
		}

		/** An unfilled path is only stroked (mode None); filling again goes back to Norm. */
		public void setFilled(boolean filled) {
			// Keeps other fill modes unchanged when filled is requested and the mode is already
			// not None.
			if (!filled) {
				setFillMode(GeomPath.ShadeMode.None);
			} else if (current().mode == GeomPath.ShadeMode.None) {
				setFillMode(GeomPath.ShadeMode.Norm);
			}
		}
	}
}
