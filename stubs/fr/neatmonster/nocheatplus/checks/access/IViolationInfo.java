// Stand-in for NoCheatPlus's violation details.
package fr.neatmonster.nocheatplus.checks.access;

public interface IViolationInfo {
}
