// Stand-in for the youyi view SDK's SignEnum (not served): the signing identities isRightSign knows by name.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    telvalix
}
